/*
 * Tracks the ClickableSpan a touch began on and consumes touch events only while that span stays
 * under the finger. On ACTION_DOWN it finds the span at the touch point and selects its text. A
 * move onto other text drops the span and clears the selection. Any other action passes the event
 * to LinkMovementMethod only if the span is still held, then clears both. SpannableTextView reads
 * the result through isPressedSpan.
 */
package com.ixsadex.baselib.utils.clickablespan;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

// 记录按下的 ClickableSpan，只有按在 span 上时才消费触摸事件
public class LinkTouchMovementMethod extends LinkMovementMethod {
    public ClickableSpan pressedSpan;

    /**
     * Moves view coordinates into layout coordinates by removing padding and adding scroll, for
     * example touch x 50, left padding 10, scrollX 0 gives 40. It then maps the point to a line
     * and character offset and returns the first span covering that offset, or null.
     */
    private ClickableSpan findSpanAt(TextView textView, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
        ClickableSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }

    public boolean isPressedSpan() {
        return pressedSpan != null;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(textView, buffer, event);
            if (pressedSpan != null) {
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ClickableSpan touchedSpan = findSpanAt(textView, buffer, event);
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                // LinkMovementMethod runs the span's click on the up event, so it is only called
                // while the finger never left the span.
                super.onTouchEvent(textView, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // True only while a span is held, so touches outside spans are not consumed.
        return pressedSpan != null;
    }
}
