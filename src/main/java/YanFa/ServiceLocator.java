package YanFa;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务注册表：应用的各模块把自己的实现按类型注册进来，桥接层按类型取用。
 */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class<?>, Object> providers = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    /**
     * Registering null removes the type's implementation.
     */
    public <T> void register(Class<T> type, T impl) {
        if (impl == null) {
            providers.remove(type);
        } else {
            providers.put(type, impl);
        }
    }

    /**
     * Returns null when no implementation is registered for the type.
     */
    public <T> T getProvider(Class<T> type) {
        return type.cast(providers.get(type));
    }
}
