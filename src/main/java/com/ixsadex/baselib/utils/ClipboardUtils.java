/*
 * Replaces the current primary clip with a plain-text clip, so callers need no Context of their
 * own.
 */
package com.ixsadex.baselib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixsadex.baselib.base.BaseApplication;

/**
 * Copies text to the system clipboard through the application context.
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getsInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
