/*
 * Draws a round shutter and turns taps into listener calls according to the mode. The caller sets
 * the mode and the photo count, and can call pauseRecord to reset the drawing. The view keeps the
 * recording flag itself and flips it on each video-mode tap before notifying the listener.
 */
package com.ixsadex.ixsadex.widget.ugc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shutter button of the recorder. In video mode (2) a tap starts recording and the next tap
 * pauses it (the inner dot turns into a square while recording); in photo mode (1) a tap takes a
 * photo. The number of photos taken shows in the middle.
 */
public class ComposeRecordBtn extends View implements View.OnClickListener {

    public static final int MODE_PHOTO = 1;
    public static final int MODE_VIDEO = 2;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int recordMode = MODE_VIDEO;
    private boolean recording;
    private String viewCount = "";
    private IRecordButtonListener listener;

    public ComposeRecordBtn(Context context) {
        this(context, null);
    }

    public ComposeRecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5 * density);
        ringPaint.setColor(Color.WHITE);
        innerPaint.setColor(Color.parseColor("#F23658"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        setOnClickListener(this);
    }

    public void setOnRecordButtonListener(IRecordButtonListener listener) {
        this.listener = listener;
    }

    /**
     * 1 photo, 2 video.
     */
    public void setRecordMode(int mode) {
        recordMode = mode;
        // Changing the mode clears the recording state, so the next video tap starts a recording
        // instead of pausing one.
        recording = false;
        invalidate();
    }

    /**
     * Back to "not recording" without telling the listener.
     */
    public void pauseRecord() {
        // After this, the next video-mode tap calls onRecordStart again.
        recording = false;
        invalidate();
    }

    /**
     * The photo count shown in the button ("" shows none).
     */
    public void setmViewCount(String count) {
        viewCount = count == null ? "" : count;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing, and the recording flag does not change either.
        if (listener == null) {
            return;
        }
        if (recordMode == MODE_PHOTO) {
            // Photo mode reports start and finish at once on the same tap and keeps no state.
            listener.onTakePhotoStart();
            listener.onTakePhotoFinish();
        } else if (recording) {
            recording = false;
            invalidate();
            listener.onRecordPause();
        } else {
            recording = true;
            invalidate();
            listener.onRecordStart();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is subtracted so the ring fits inside the view. For example, a 100 px
        // view at density 2 has a stroke of 10 and a radius of 50 - 10 = 40.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The inner color is chosen on each draw: white in photo mode, and the constructor's color
        // in video mode.
        innerPaint.setColor(recordMode == MODE_PHOTO ? Color.WHITE : Color.parseColor("#F23658"));
        if (recording) {
            // While recording, the dot becomes a square with sides of 2 * radius / 2.5; with
            // radius 40 that is 32 px.
            float half = radius / 2.5f;
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, innerPaint);
        } else {
            canvas.drawCircle(cx, cy, radius * 0.8f, innerPaint);
        }
        if (!TextUtils.isEmpty(viewCount)) {
            textPaint.setColor(recordMode == MODE_PHOTO ? Color.BLACK : Color.WHITE);
            // The text is black on the white photo dot and white on the video dot. The baseline
            // sits a third of the text size below the center so the digits look centered.
            canvas.drawText(viewCount, cx, cy + textPaint.getTextSize() / 3, textPaint);
        }
    }

    public interface IRecordButtonListener {
        void onRecordStart();

        void onRecordPause();

        void onTakePhotoStart();

        void onTakePhotoFinish();
    }
}
