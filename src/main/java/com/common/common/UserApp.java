/*
 * Application subclass that publishes itself as a static instance in onCreate and tracks the
 * current Activity through lifecycle callbacks. Other helpers reach the app through curApp. It
 * also wraps logging and integer preferences and supplies device and app facts. Most of those
 * facts return an empty string instead of failing when the value cannot be read.
 */
package com.common.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.common.common.utils.CommonUtil;
import com.common.common.utils.SharedPreferencesUtil;

import java.net.NetworkInterface;

/**
 * The SDK's Application: preferences, device and app facts, and the current Activity.
 */
public class UserApp extends Application {

    private static UserApp instance;

    private Activity currentActivity;

    public static UserApp curApp() {
        // null until onCreate has run. Static methods here that use instance throw
        // NullPointerException if called before that.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both creation and resume set the current Activity, so the last one created or
                // resumed wins.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed Activity is still current, so destroying an
                // older Activity keeps the newer one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Package-private. UserAppHelper.getMainAct reads it and can get null.
     */
    Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public int getSharePrefParamIntValue(String key, int def) {
        return SharedPreferencesUtil.getInstance().getInt(key, def);
    }

    public void setSharePrefParamIntValue(String key, int value) {
        SharedPreferencesUtil.getInstance().setInt(key, value);
    }

    public static String getAppPkgName(Context context) {
        return context.getPackageName();
    }

    /** 渠道：manifest 中的 UMENG_CHANNEL */
    public static String getAppChannelStatic() {
        return CommonUtil.getAppKey("UMENG_CHANNEL", instance);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCpuAbi() {
        // The first entry is the most preferred ABI. An empty list gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Newer systems give the IMEI to privileged apps only; others get "".
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getLocalMacAddress(Context context) {
        try {
            // Reads the hardware address of the interface named wlan0. No such interface, a null
            // address or any exception gives "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two uppercase hex digits, joined by colons. A negative byte
                // such as -1 prints as FF, because the formatter treats a byte as unsigned for
                // hex.
                builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppLanguage(Context context) {
        // Language code of the first locale in the resource configuration, for example en.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
