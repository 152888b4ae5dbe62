/*
 * TextView that, once given a LinkTouchMovementMethod, reports a touch as handled only while that
 * method holds a pressed span, so taps on plain text are not consumed.
 */
package com.ixsadex.baselib.utils.clickablespan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SpannableTextView extends TextView {
    public LinkTouchMovementMethod movementMethod;

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs first so the movement method sees this event and updates its pressed span before it
        // is read.
        boolean ret = super.onTouchEvent(event);
        if (null != movementMethod) {
            return movementMethod.isPressedSpan();
        }
        return ret;
    }

    /**
     * isPressedSpan only changes when this same instance also receives the view's touch events as
     * its movement method.
     */
    public void setLinkTouchMovementMethod(LinkTouchMovementMethod movementMethod) {
        this.movementMethod = movementMethod;
    }
}
