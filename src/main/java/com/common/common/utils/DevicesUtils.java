package com.common.common.utils;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity of this install.
 */
public class DevicesUtils {

    private static final String KEY_DEVICE_ID = "device_id";

    /** A random id made on first use and kept in preferences, so it stays the same across runs. */
    public static synchronized String getDeviceId() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        String id = prefs.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.setString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
