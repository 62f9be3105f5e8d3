/*
 * Parses text to an int, with a fallback.
 */
package com.common.common.utils;

public class ConvertUtils {

    /** 转换失败时返回 def */
    public static int toInt(String value, int def) {
        try {
            // Trims first, so " 42 " gives 42. Null and non-numeric text give def.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
