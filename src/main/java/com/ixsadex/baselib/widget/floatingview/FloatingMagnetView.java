/*
 * Tracks a drag from the raw screen coordinates of the down event and moves the view by setting X
 * and Y. Y is kept inside the parent's height; X is not, until release. The intercept and touch
 * handlers share the down coordinates and the mDragging flag. onDown must run first so later moves
 * have a start point. Release after a drag starts moveToEdge; release without one calls
 * performClick.
 */
package com.ixsadex.baselib.widget.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout that the user can drag around inside its parent. When released it slides to the
 * nearer left or right edge; a tap without dragging is a normal click.
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Slide duration in ms.
     */
    private static final long MOVE_TO_EDGE_DURATION = 300L;

    /**
     * Distance in px a finger must move before the gesture counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Screen coordinates are used because the view moves under the finger, which would shift
     * view-local coordinates.
     */
    private float mDownRawX, mDownRawY;
    /**
     * View position at the down event; the new position is this plus the finger's raw delta.
     */
    private float mDownX, mDownY;
    private boolean mDragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * Takes the touch from children once the finger moves past the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Also recorded here because when a child consumes the down, this view's
                // onTouchEvent never sees it. Returning false lets children still get taps.
                onDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the child gets a cancel and later events come to
                // onTouchEvent.
                return isDrag(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || isDrag(event)) {
                    // Example: down at raw x 100 with view x 20, move to raw x 150, giving x 70.
                    setX(mDownX + event.getRawX() - mDownRawX);
                    setY(clampY(mDownY + event.getRawY() - mDownRawY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    moveToEdge();
                } else {
                    // The finger never passed the slop, so the gesture counts as a tap.
                    performClick();
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    moveToEdge();
                }
                mDragging = false;
                break;
            default:
                break;
        }
        // Consumes every event so the whole gesture stays with this view.
        return true;
    }

    private void onDown(MotionEvent event) {
        // Stops a running slide so the recorded X is where the view actually is.
        animate().cancel();
        mDownRawX = event.getRawX();
        mDownRawY = event.getRawY();
        mDownX = getX();
        mDownY = getY();
        mDragging = false;
    }

    private boolean isDrag(MotionEvent event) {
        if (!mDragging && (Math.abs(event.getRawX() - mDownRawX) > mTouchSlop
                || Math.abs(event.getRawY() - mDownRawY) > mTouchSlop)) {
            mDragging = true;
        }
        return mDragging;
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        // Example: parent 1000px and view 200px high keep y within 0..800.
        return Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
    }

    /**
     * Slides to whichever side of the parent the view's center is nearer.
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // Example: parent 1080, width 200, x 300 gives center 400 < 540, so the target is 0; with
        // center 600 the target is 880.
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(MOVE_TO_EDGE_DURATION).start();
    }
}
