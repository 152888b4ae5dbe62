/** Replacement for SpEdit (com.sunhapper.x:spedit, not served by the registry): only the members this app calls. */
package com.sunhapper.x.spedit;

import android.text.Editable;
import android.text.Selection;

/**
 * Helpers for editing text that holds spans.
 */
public final class SpUtil {

    private SpUtil() {
    }

    /**
     * Replaces the selection of editable with text (keeping text's spans) and puts the cursor
     * after it. Without a selection the text is appended.
     */
    public static void insertSpannableString(Editable editable, CharSequence text) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || end < 0) {
            start = editable.length();
            end = start;
        }
        int from = Math.min(start, end);
        editable.replace(from, Math.max(start, end), text);
        Selection.setSelection(editable, from + text.length());
    }
}
