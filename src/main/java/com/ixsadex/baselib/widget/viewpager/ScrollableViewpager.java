/*
 * A ViewPager that ignores touch until setScanScroll(true) is called, so the user cannot swipe
 * between pages while scanScrollEnabled stays false.
 */
package com.ixsadex.baselib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewpager extends ViewPager {

    public boolean scanScrollEnabled = false;

    public ScrollableViewpager(Context context) {
        super(context);
    }

    public ScrollableViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is checked first, so while it is false the ViewPager's own touch handling never
        // runs.
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScrollEnabled && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean scanScrollEnabled) {
        this.scanScrollEnabled = scanScrollEnabled;
    }
}
