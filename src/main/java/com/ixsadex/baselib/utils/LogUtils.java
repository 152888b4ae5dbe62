package com.ixsadex.baselib.utils;

/**
 * Thin wrapper over android.util.Log with a default tag.
 */
public class LogUtils {

    private static final String TAG = "IxsaDex";

    private LogUtils() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
