/*
 * Reads and writes int, String and boolean values in one private preferences file through a single
 * shared instance that holds no other state. Every call reopens the file through prefs(context),
 * and the context-free methods use UserApp.curApp(), so that must already return a context. Writes
 * go through apply(), which updates memory at once and saves to disk later, so a read right after
 * a write sees the new value.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.common.UserApp;

/**
 * The SDK's own preferences file; without a context the application's is used.
 */
public class SharedPreferencesUtil {

    private static final String PREFS_NAME = "game_sdk_prefs";

    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * MODE_PRIVATE limits the file to this app; renaming PREFS_NAME would leave every stored key
     * behind, including the device id kept by DevicesUtils.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs(UserApp.curApp()).getInt(key, def);
    }

    public void setInt(String key, int value) {
        prefs(UserApp.curApp()).edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs(UserApp.curApp()).getString(key, def);
    }

    public void setString(String key, String value) {
        prefs(UserApp.curApp()).edit().putString(key, value).apply();
    }

    /**
     * These overloads call the context-taking versions below with the application context, so both
     * forms use the same file.
     */
    public boolean getBoolean(String key, boolean def) {
        return getBoolean(UserApp.curApp(), key, def);
    }

    public void setBoolean(String key, boolean value) {
        setBoolean(UserApp.curApp(), key, value);
    }

    public boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
