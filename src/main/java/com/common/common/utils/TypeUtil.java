package com.common.common.utils;

public class TypeUtil {

    public static long parseLong(String value, long def) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** 0 when the text is no number */
    public static double parseNumber(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** "true" or "1" is true, "false" or "0" is false, anything else gives def. */
    public static boolean parseBoolean(String value, boolean def) {
        if (value == null) {
            return def;
        }
        String v = value.trim();
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return def;
    }
}
