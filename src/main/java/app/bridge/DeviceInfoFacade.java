/*
 * Exposes device, network and SIM identifiers by delegating to one lazily cached provider. Every
 * getter goes through getProvider, then returns the provider's answer. With no provider it returns
 * a fixed default: an empty string for each text value and false for roaming. The cache is a plain
 * static field with no locking.
 */
package app.bridge;

import YanFa.ServiceLocator;

import com.common.route.deviceinfo.DeviceInfoProvider;

public class DeviceInfoFacade {
    /**
     * Stays null until the first getProvider call that finds a provider.
     */
    private static DeviceInfoProvider cachedProvider = null;
    public static String getNetworkOperatorName(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getNetworkOperatorName();
        }
        // The no-provider default is an empty string, not null, and every String getter in this
        // class uses the same default.
        return "";
    }
    public static String getIpAddress(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getIpAddress();
        }
        return "";
    }
    public static String getMac(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getMac();
        }
        return "";
    }
    public static String getSubscriberId(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getSubscriberId();
        }
        return "";
    }
    public static boolean isNetworkRoaming(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.isNetworkRoaming();
        }
        // False is the no-provider default for the one boolean getter.
        return false;
    }
    public static String getReceivedSignalStrengthIndicator(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getReceivedSignalStrengthIndicator();
        }
        return "";
    }
    public static String getServiceSetID(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getServiceSetID();
        }
        return "";
    }
    public static String getSimOperatorName(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getSimOperatorName();
        }
        return "";
    }
    public static String getOsCountryCode(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getOsCountryCode();
        }
        return "";
    }
    public static String getHardwareSerialNumber(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getHardwareSerialNumber();
        }
        return "";
    }
    public static String getSimOperator(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getSimOperator();
        }
        return "";
    }
    public static String getLine1Number(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getLine1Number();
        }
        return "";
    }
    public static String getAndroidId(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getAndroidId();
        }
        return "";
    }
    public static String getSimSerialNumber(){
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getSimSerialNumber();
        }
        return "";
    }
    private static DeviceInfoProvider getProvider() {
        // Only a non-null lookup is kept. While the locator yields null, every call repeats the
        // lookup. Once a provider is cached it is never looked up again, even if the registration
        // changes.
        if (cachedProvider == null) {
            // There is no synchronization, so two threads arriving together may both look up and
            // both assign the locator's answer.
            cachedProvider = ServiceLocator.getInstance().getProvider(DeviceInfoProvider.class);
        }
        return cachedProvider;
    }

    public static String getDeviceId() {
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getDeviceId();
        }
        return "";
    }

    public static String getBasicServiceSetID() {
        DeviceInfoProvider provider = getProvider();
        if (provider != null) {
            return provider.getBasicServiceSetID();
        }
        return "";
    }
}
