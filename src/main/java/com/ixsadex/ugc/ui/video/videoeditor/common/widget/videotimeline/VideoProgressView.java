/*
 * Draws a background, the thumbnails in equal slots across the span width, and a vertical line at
 * the cursor fraction times that width. Touches set the cursor from the touch's x and report the
 * fraction to the single drag listener, which the controller installs. The controller also sets
 * the cursor from playback time through setCursor.
 */
package com.ixsadex.ugc.ui.video.videoeditor.common.widget.videotimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline of the effect screen: the video's thumbnails side by side across the view and a
 * cursor at the current time. Dragging moves the cursor; the controller turns its place into a
 * time.
 */
public class VideoProgressView extends View {

    private final List<Bitmap> thumbnails = new ArrayList<>();
    private final Paint cursorPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private int viewWidth;
    private float cursor;
    private OnCursorDragListener dragListener;

    public VideoProgressView(Context context) {
        this(context, null);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        backgroundPaint.setColor(0xFF333333);
    }

    /**
     * The width the thumbnails are spread over (the screen's width).
     */
    public void setViewWidth(int width) {
        viewWidth = width;
        invalidate();
    }

    public void setThumbnailData(List<Bitmap> bitmaps) {
        thumbnails.clear();
        if (bitmaps != null) {
            thumbnails.addAll(bitmaps);
        }
        invalidate();
    }

    /**
     * Puts the cursor at a fraction (0 to 1) of the timeline.
     */
    void setCursor(float fraction) {
        // Clamps to 0 to 1, so a drag past either end pins the cursor to that end.
        cursor = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    float getCursor() {
        return cursor;
    }

    void setOnCursorDragListener(OnCursorDragListener listener) {
        dragListener = listener;
    }

    private int spanWidth() {
        // Uses the smaller of the set width and the laid out width. Before layout (width 0) it
        // uses the set width alone, and with no width set it uses the laid out width; for example,
        // 1080 set on a 1000 px view gives 1000.
        return viewWidth > 0 ? Math.min(viewWidth, getWidth() > 0 ? getWidth() : viewWidth) : getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = spanWidth();
        canvas.drawRect(0, 0, width, getHeight(), backgroundPaint);
        if (!thumbnails.isEmpty() && width > 0) {
            // Slots are whole pixels, at least 1 px each: 3 thumbnails over 1000 px get 333 px
            // each and end at 999, which leaves 1 px of background.
            int each = Math.max(1, width / thumbnails.size());
            for (int i = 0; i < thumbnails.size(); i++) {
                canvas.drawBitmap(thumbnails.get(i), null, new Rect(i * each, 0, (i + 1) * each, getHeight()), null);
            }
        }
        float x = cursor * width;
        canvas.drawLine(x, 0, x, getHeight(), cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = spanWidth();
        // With no span, the touch is not taken and the cursor stays where it is.
        if (width <= 0) {
            return false;
        }
        // Every event of the gesture moves the cursor; x 250 on a 1000 px span gives 0.25. Only
        // ACTION_UP is reported as finished. Returning true keeps the later events of the gesture
        // coming here.
        setCursor(event.getX() / width);
        if (dragListener != null) {
            boolean finished = event.getActionMasked() == MotionEvent.ACTION_UP;
            dragListener.onCursorDragged(cursor, finished);
        }
        return true;
    }

    interface OnCursorDragListener {
        void onCursorDragged(float fraction, boolean finished);
    }
}
