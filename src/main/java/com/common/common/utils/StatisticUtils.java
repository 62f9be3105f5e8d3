/*
 * Passes an event name, its parameters and target platform ids unchanged to
 * BaseActivityHelper.onNewEvent.
 */
package com.common.common.utils;

import com.common.common.BaseActivityHelper;

import java.util.Map;

public class StatisticUtils {

    public static void onNewEvent(String name, Map<String, Object> params, int[] platforms) {
        BaseActivityHelper.onNewEvent(name, params, platforms);
    }
}
