/*
 * Keeps the cut range as fractions of the width, from 0 to 1, and converts it to ms only when
 * reporting. Thumbnails are stored by slot index and drawn into equal slots; setCount and
 * addBitmap set the number of slots. On touch, ACTION_DOWN picks the nearer handle, each move
 * drags it, and ACTION_UP reports both times together with that handle's touch type.
 */
package com.ixsadex.ixsadex.widget.ugc.videoedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ugc.TXVideoEditConstants;

/**
 * The cut view: the video's thumbnails in a row of slots across the view and two handles that
 * mark the range to keep (the whole video at first). Dragging a handle moves it; letting go reports
 * the range in ms.
 */
public class UGCVideoEditView extends View {
    public static final int TOUCH_START = 1;
    public static final int TOUCH_END = 2;

    /**
     * Keyed by slot index, so thumbnails may arrive in any order, and a repeated index replaces
     * the earlier bitmap.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private final Paint handlePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private int count = 1;
    private long duration;
    private float startFraction = 0f;
    private float endFraction = 1f;
    private int touching;
    private IUGCVideoEditListenter.OnCutChangeListener cutChangeListener;

    public UGCVideoEditView(Context context) {
        this(context, null);
    }

    public UGCVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setCutChangeListener(IUGCVideoEditListenter.OnCutChangeListener listener) {
        cutChangeListener = listener;
    }

    /**
     * Number of thumbnail slots.
     */
    public void setCount(int count) {
        this.count = Math.max(1, count);
        invalidate();
    }

    public void addBitmap(int index, Bitmap bitmap) {
        bitmaps.put(index, bitmap);
        // The slot count grows to cover the index; for example, a count of 5 and index 7 give 8
        // slots.
        if (index + 1 > count) {
            count = index + 1;
        }
        invalidate();
    }

    /**
     * The video to cut: the range starts as all of it.
     */
    public void setMediaFileInfo(TXVideoEditConstants.TXVideoInfo info) {
        // With null info the duration is 0, so every reported range is 0 to 0.
        duration = info == null ? 0 : info.duration;
        startFraction = 0f;
        endFraction = 1f;
        invalidate();
    }

    private float handleWidth() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The slot width is an integer: 1000 px over 8 slots gives 125 px each, and any remainder
        // stays uncovered at the right.
        int slot = Math.max(1, width / count);
        for (int i = 0; i < bitmaps.size(); i++) {
            int index = bitmaps.keyAt(i);
            canvas.drawBitmap(bitmaps.valueAt(i), null, new Rect(index * slot, 0, (index + 1) * slot, getHeight()), null);
        }
        float left = startFraction * width;
        float right = endFraction * width;
        canvas.drawRect(0, 0, left, getHeight(), shadePaint);
        canvas.drawRect(right, 0, width, getHeight(), shadePaint);
        // Both handles are drawn inside the range, the start handle to the right of its edge and
        // the end handle to the left of its edge.
        canvas.drawRect(left, 0, left + handleWidth(), getHeight(), handlePaint);
        canvas.drawRect(right - handleWidth(), 0, right, getHeight(), handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        // Before layout there is no width to map x onto, so the touch is not consumed.
        if (width <= 0) {
            return false;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getX() / width));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the start handle. For example, with start 0.2 and end 0.8, a touch at
                // 0.6 is 0.4 from start and 0.2 from end, so it picks the end handle.
                touching = Math.abs(fraction - startFraction) <= Math.abs(fraction - endFraction) ? TOUCH_START : TOUCH_END;
                if (cutChangeListener != null) {
                    cutChangeListener.onCutChangeKeyDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(fraction);
                return true;
            case MotionEvent.ACTION_UP:
                // The up position is applied before reporting. With a duration of 60000 and a
                // range of 0.25 to 0.75, this reports 15000 and 45000.
                moveHandle(fraction);
                if (cutChangeListener != null) {
                    cutChangeListener.onCutChangeKeyUp((long) (startFraction * duration), (long) (endFraction * duration), touching);
                }
                return true;
            // A cancelled gesture keeps the moved handle but reports nothing.
            default:
                return true;
        }
    }

    /**
     * Moves the handle being dragged; the handles do not cross.
     */
    private void moveHandle(float fraction) {
        if (touching == TOUCH_START) {
            startFraction = Math.min(fraction, endFraction);
        } else {
            endFraction = Math.max(fraction, startFraction);
        }
        invalidate();
    }
}
