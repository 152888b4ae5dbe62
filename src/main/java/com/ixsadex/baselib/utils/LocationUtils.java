package com.ixsadex.baselib.utils;

/**
 * Location bookkeeping for screens that locate.
 */
public class LocationUtils {

    private LocationUtils() {
    }

    /**
     * Stops the location requests still running (see BaiduMapLocateUtil), e.g. when the screen
     * that started them goes away.
     */
    public static void unregister() {
        BaiduMapLocateUtil.stopAll();
    }
}
