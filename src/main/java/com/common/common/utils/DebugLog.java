package com.common.common.utils;

import android.util.Log;

/** 调试输出：以 debug 级别写入 Logcat */
public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
