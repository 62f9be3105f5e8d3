/*
 * Static helpers: online parameters read from a private preference file, screen size, the current
 * network type, and sending one event to several analytics platforms. When no context is given,
 * they work through the UserApp application.
 */
package com.common.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.common.common.utils.CommonUtil;

import java.util.Map;

import analytics.EventReporter;

public class BaseActivityHelper {

    /** 在线参数保存在这个偏好文件里 */
    public static final String ONLINE_CONFIG = "online_config";

    public static String getOnlineConfigParams(String key) {
        return getOnlineConfigParams(UserApp.curApp(), key);
    }

    /**
     * Returns "" when the parameter is absent. Without a context the application's is used.
     */
    public static String getOnlineConfigParams(Context context, String key) {
        // The fallback UserApp.curApp() is null until the application's onCreate has run.
        Context ctx = context != null ? context : UserApp.curApp();
        return ctx.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getScreenWidth(Context context) {
        return CommonUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtil.getScreenHeight(context);
    }

    /** 网络类型：wifi、mobile、other 或 none */
    public static String getNetworkTypeStatic() {
        ConnectivityManager cm = (ConnectivityManager) UserApp.curApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network the capabilities are null, which gives
        // "none".
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return "none";
        }
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transport counts as
        // wifi.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "mobile" : "other";
    }

    /**
     * Hands the event to each analytics platform named in platforms.
     */
    public static void onNewEvent(String name, Map<String, Object> params, int[] platforms) {
        // An empty array reports nothing, and a platform listed twice gets the event twice.
        for (int platform : platforms) {
            EventReporter.reportEvent(name, params, platform);
        }
    }
}
