/*
 * Forwards a tagged debug message to UserApp.LogD, adding nothing of its own.
 */
package com.common.common.utils;

import com.common.common.UserApp;

public class LogUtil {

    public static void log(String tag, String msg) {
        UserApp.LogD(tag, msg);
    }
}
