package com.vellaza.core;

import com.vellaza.core.models.response.ServerResponse;

/**
 * App-wide values set at start and by the loaded server config.
 */
public class StaticValues {

    // The network module is built from this at start, before any config is loaded, so it must be
    // a valid base URL; requests name their full URL.
    public static String ServerAddress = "https://wallpapers-config.example/";

    public static String Language;

    public static int AppCategoryId;

    private static boolean isLowMemory;

    /**
     * Null until setServerConfig runs; the getters below return 0 while it is.
     */
    private static ServerResponse config;

    public static void setIsLowMemory(boolean isLowMemory) {
        StaticValues.isLowMemory = isLowMemory;
    }

    /**
     * Replaces the whole config; passing null brings both getters back to 0.
     */
    public static void setServerConfig(ServerResponse config) {
        StaticValues.config = config;
    }

    /**
     * Milliseconds the message before a full-screen ad stays; 0 until a config is loaded.
     */
    public static int getAdsBeforeMessageTime() {
        return config == null ? 0 : config.getBeforeAdsMessage();
    }

    /**
     * Page changes between full-screen ads; 0, which turns them off, until a config is loaded.
     */
    public static int getFullAdsInterval() {
        return config == null ? 0 : config.getFullAdsInterval();
    }
}
