/** Stand-in for Tencent LiteAV's TXCLog (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.liteav.basic.log;

import android.util.Log;

/**
 * Log of the video SDK, written to the Android log.
 */
public class TXCLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
