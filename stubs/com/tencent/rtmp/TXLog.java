/** Stand-in for Tencent LiteAV's TXLog (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.rtmp;

import android.util.Log;

/**
 * Log of the video SDK, written to the Android log.
 */
public class TXLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
