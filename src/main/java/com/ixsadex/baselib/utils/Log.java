package com.ixsadex.baselib.utils;

/**
 * Thin wrapper over android.util.Log; the one-argument form uses a default tag.
 */
public class Log {

    private static final String TAG = "IxsaDex";

    private Log() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
