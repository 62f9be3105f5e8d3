/*
 * Supplies device facts for reports: total RAM in megabytes, a Monday-first weekday number,
 * whether today is the user's first day, and the Android API level plus the installer package.
 * Every method is static. The only state is the first-day value stored through
 * SharedPreferencesUtil.
 */
package com.pridenia.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.common.common.UserApp;
import com.common.common.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 上报用的设备信息：内存、星期、新用户、系统与安装来源
 */
public class DeviceMemoryInfo {

    private static final String KEY_FIRST_DAY = "device_info_first_day";

    /**
     * 设备总内存（MB）
     */
    public static long getDevMemory() {
        ActivityManager am = (ActivityManager) UserApp.curApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // totalMem is in bytes; two integer divisions give whole megabytes, so 4294967296 becomes
        // 4096.
        return memoryInfo.totalMem / 1024 / 1024;
    }

    /**
     * 星期几：1 周一 ... 7 周日
     */
    public static int getDayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7, so Monday's 2 becomes 1, Saturday's 7
        // becomes 6 and Sunday wraps to 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * 首次使用当天为新用户（首日记在偏好里）
     */
    public static boolean isNewUser() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String firstDay = SharedPreferencesUtil.getInstance().getString(KEY_FIRST_DAY, "");
        // The very first call stores today and counts as new. Later calls count as new only while
        // the date still matches that stored day.
        if (firstDay.isEmpty()) {
            SharedPreferencesUtil.getInstance().setString(KEY_FIRST_DAY, today);
            return true;
        }
        return firstDay.equals(today);
    }

    /**
     * 系统 API 版本与应用的安装来源
     */
    public static void putApiSourceMessage(Map<String, Object> map) {
        map.put("os_api", Build.VERSION.SDK_INT);
        map.put("install_source", getInstallSource());
    }

    private static String getInstallSource() {
        try {
            Context ctx = UserApp.curApp();
            PackageManager pm = ctx.getPackageManager();
            String installer;
            // From API 30 the install source info replaces the older installer query. A null
            // installer or any failure, such as the package not being found, gives an empty
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = pm.getInstallSourceInfo(ctx.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(ctx.getPackageName());
            }
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
