/*
 * parseLong defers to TypeUtil, returning def for null or unparsable text.
 */
package com.common.common.utils;

public class NumberUtil {

    public static long parseLong(String value, long def) {
        return TypeUtil.parseLong(value, def);
    }

    public static double toDouble(long value) {
        return (double) value;
    }
}
