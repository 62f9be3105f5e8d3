/*
 * Rates the device from total RAM and CPU core count.
 */
package com.common.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 设备性能等级（按总内存和 CPU 核数）：3 高（6G 以上且 8 核以上），2 中（3G 以上且 4 核以上），1 低
 */
public class DeviceLevelUtil {

    public static int getDeviceLevel(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Two divisions turn bytes into MiB. 8 GiB gives 8192, which is level 3 with 8 cores but
        // level 2 with 6 cores.
        long memoryMb = memoryInfo.totalMem / 1024 / 1024;
        int cores = Runtime.getRuntime().availableProcessors();
        if (memoryMb >= 6 * 1024 && cores >= 8) {
            return 3;
        }
        if (memoryMb >= 3 * 1024 && cores >= 4) {
            return 2;
        }
        return 1;
    }
}
