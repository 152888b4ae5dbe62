/** Replacement for SpEdit (com.sunhapper.x:spedit, not served by the registry): only the members this app calls. */
package com.sunhapper.x.spedit.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.sunhapper.x.spedit.mention.span.IntegratedSpan;

/**
 * An EditText that treats the text of each IntegratedSpan as one unit: the cursor is moved out of
 * such a span to its end, and a backspace right after one deletes the whole span text.
 */
public class SpXEditText extends EditText {

    public SpXEditText(Context context) {
        super(context);
    }

    public SpXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpXEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = outsideSpan(text, selStart);
        int end = outsideSpan(text, selEnd);
        if (start != selStart || end != selEnd) {
            setSelection(start, end);
        }
    }

    /**
     * An index inside an integrated span becomes the span's end; others stay.
     */
    private static int outsideSpan(Spanned text, int index) {
        for (IntegratedSpan span : text.getSpans(index, index, IntegratedSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (index > spanStart && index < spanEnd) {
                return spanEnd;
            }
        }
        return index;
    }

    /**
     * Deletes the integrated span that ends at the cursor, if there is one and nothing is selected.
     */
    private boolean deleteSpanBeforeCursor() {
        Editable text = getText();
        int start = getSelectionStart();
        if (text == null || start <= 0 || start != getSelectionEnd()) {
            return false;
        }
        for (IntegratedSpan span : text.getSpans(start, start, IntegratedSpan.class)) {
            if (text.getSpanEnd(span) == start) {
                text.delete(text.getSpanStart(span), start);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteSpanBeforeCursor()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && deleteSpanBeforeCursor()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
