/*
 * Loads game_sdk.properties from the class path on first use and reads integer settings from it,
 * falling back to a default.
 */
package com.common.common;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the local settings shipped with the SDK in game_sdk.properties.
 */
public class ConfigReader {

    private static Properties properties;

    private static synchronized Properties load() {
        // The file is read only once. A missing file or a failed load leaves an empty or partial
        // Properties object that is kept, so the read is not retried.
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = ConfigReader.class.getClassLoader().getResourceAsStream("game_sdk.properties")) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (Exception e) {
                UserApp.LogE("ConfigReader", "load failed: " + e.getMessage());
            }
        }
        return properties;
    }

    public static int getInt(String key, int def) {
        return com.common.common.utils.ConvertUtils.toInt(load().getProperty(key), def);
    }
}
