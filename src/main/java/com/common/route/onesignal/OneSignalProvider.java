/*
 * Declares a single no-argument entry that initializes the push SDK.
 */
package com.common.route.onesignal;

/**
 * OneSignal 推送实现。
 */
public interface OneSignalProvider {
    void initSDK();
}
