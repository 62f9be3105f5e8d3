/*
 * Declares getters for carrier, SIM, network, Wi-Fi, hardware and Android identifiers, with a
 * boolean for roaming. Every other value, signal strength included, comes back as a String.
 */
package com.common.route.deviceinfo;

/**
 * 设备与网络信息实现。
 */
public interface DeviceInfoProvider {
    String getNetworkOperatorName();

    String getIpAddress();

    String getMac();

    String getSubscriberId();

    boolean isNetworkRoaming();

    String getReceivedSignalStrengthIndicator();

    String getServiceSetID();

    String getBasicServiceSetID();

    String getSimOperatorName();

    String getSimOperator();

    String getSimSerialNumber();

    String getOsCountryCode();

    String getHardwareSerialNumber();

    String getLine1Number();

    String getAndroidId();

    String getDeviceId();
}
