/*
 * Helpers for display metrics and a reader for manifest meta-data values.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CommonUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, plus 0.5
        // is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the manifest meta-data under name as text, or "" when there is none.
     */
    public static String getAppKey(String name, Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns any meta-data type into text, so an integer value 123 comes
            // back as "123".
            if (appInfo.metaData != null && appInfo.metaData.get(name) != null) {
                return String.valueOf(appInfo.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("CommonUtil", "getAppKey " + e.getMessage());
        }
        return "";
    }
}
