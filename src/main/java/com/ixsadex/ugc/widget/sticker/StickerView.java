/*
 * Keeps stickers in an insertion-ordered map keyed by rising ids. They are drawn in that order, so
 * later stickers lie on top, and hit-tests walk it in reverse, so the topmost sticker under a
 * point wins. A down on a sticker selects it and keeps the gesture. After that, one finger
 * translates its matrix and two fingers scale it about its centre. A down that misses clears the
 * selection and returns false, so the gesture goes elsewhere. hasStickerAt lets a parent run the
 * same hit-test in advance.
 */
package com.ixsadex.ugc.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Layer over a photo that holds stickers: each added bitmap starts centred at a third of the
 * view's width; a sticker is dragged with one finger and scaled with two. Touches that miss every
 * sticker pass through to the photo below.
 */
public class StickerView extends View {

    /**
     * getBank returns this map itself, so callers see and change the live stickers.
     */
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Not reset by clear(), so ids keep rising and are not reused.
     */
    private int nextId;
    /**
     * The selected sticker, or null. It is the target of drags and scaling and gets the border.
     */
    private StickerItem current;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (current != null) {
                    float factor = detector.getScaleFactor();
                    RectF rect = current.getRect();
                    // Scaling about the sticker's current centre keeps that centre fixed; for
                    // example, a factor of 1.1 turns a 100 px wide sticker centred at (200,200)
                    // into one 110 px wide with the same centre.
                    current.matrix.postScale(factor, factor, rect.centerX(), rect.centerY());
                    invalidate();
                }
                return true;
            }
        });
    }

    /**
     * Stickers by id, in the order they were added (the order they are drawn).
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    /**
     * Adds a sticker in the middle of the view and selects it.
     */
    public void addBitImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Before layout the width is 0, so three times the bitmap's size is used instead, which
        // makes the scale 1. For example, in a 900 px wide view a 150 px bitmap gets scale 2,
        // becomes 300 px wide and has its left edge at (900-300)/2 = 300.
        int viewWidth = getWidth() > 0 ? getWidth() : bitmap.getWidth() * 3;
        int viewHeight = getHeight() > 0 ? getHeight() : bitmap.getHeight() * 3;
        float scale = viewWidth / 3f / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2, (viewHeight - bitmap.getHeight() * scale) / 2);
        current = new StickerItem(bitmap, matrix);
        // Post-increment, so the first id is 0.
        bank.put(nextId++, current);
        invalidate();
    }

    public void clear() {
        bank.clear();
        current = null;
        invalidate();
    }

    /**
     * Whether a sticker lies under the view point (then a touch there belongs to this view).
     */
    public boolean hasStickerAt(float x, float y) {
        return findAt(x, y) != null;
    }

    private StickerItem findAt(float x, float y) {
        // The values are copied into a list so they can be walked from last to first, topmost
        // first.
        List<StickerItem> items = new ArrayList<>(bank.values());
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
        // containsValue keeps the border off a selection that has since been removed from the
        // bank.
        if (current != null && bank.containsValue(current)) {
            canvas.drawRect(current.getRect(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down replaces the selection, and the redraw moves or removes the border.
                current = findAt(event.getX(), event.getY());
                invalidate();
                if (current == null) {
                    // Returning false on a miss means this view gets no further events of the
                    // gesture, so they reach the views below.
                    return false;
                }
                // Keeps the parent from taking over the drag once a sticker is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scaleDetector.onTouchEvent(event);
                // A drag applies only with one pointer and no scale in progress, so a pinch does
                // not also move the sticker.
                if (current != null && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                // The last position is updated even when nothing moved, so the next delta starts
                // from here and does not jump.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                scaleDetector.onTouchEvent(event);
                // Tracking continues from another finger still down; if index 0 lifts, index 1 is
                // used, otherwise index 0, so the next move has no jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            default:
                // Pointer-down, up and cancel also reach the scale detector so it sees the pinch
                // begin and end.
                scaleDetector.onTouchEvent(event);
                return true;
        }
    }
}
