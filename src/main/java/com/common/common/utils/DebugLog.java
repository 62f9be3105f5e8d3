package com.common.common.utils;

import android.util.Log;

/** 不受日志开关影响的调试输出 */
public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
