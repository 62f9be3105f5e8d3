package service;

/**
 * Second name of the one registry, YanFa.ServiceLocator; it keeps no registry of its own.
 */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public <T> T getService(Class<T> type) {
        return YanFa.ServiceLocator.getInstance().getProvider(type);
    }
}
