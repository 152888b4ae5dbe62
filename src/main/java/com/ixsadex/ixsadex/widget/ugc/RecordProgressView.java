/*
 * Draws recorded time over a shaded bar, scaled by maxDuration. clipEnds holds the cumulative end
 * time of each finished part, in order. setProgress moves the fill while a part records, and
 * clipComplete fixes that part's end. selectLast and then deleteLast remove the last part and pull
 * progress back to the previous end.
 */
package com.ixsadex.ixsadex.widget.ugc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording's progress bar: recorded time against the maximum, the parts' ends as white
 * marks, the minimum as a mark; the last part can be selected (shown red) and then deleted.
 */
public class RecordProgressView extends View {

    private final List<Integer> clipEnds = new ArrayList<>();
    private final Paint progressPaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint markPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    /**
     * The value starts at 1, and setMaxDuration clamps it to at least 1, so x never divides by
     * zero.
     */
    private int maxDuration = 1;
    private int minDuration;
    private int progress;
    private boolean lastSelected;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#F23658"));
        selectedPaint.setColor(Color.parseColor("#8B0000"));
        markPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(0x66000000);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    /**
     * Total recorded time in ms, parts before included.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        lastSelected = false;
        invalidate();
    }

    /**
     * The part being recorded has ended at the current progress.
     */
    public void clipComplete() {
        // The end is taken from the last setProgress value, so the final time must be set first;
        // calling this twice adds a duplicate mark.
        clipEnds.add(progress);
        invalidate();
    }

    public void selectLast() {
        lastSelected = !clipEnds.isEmpty();
        invalidate();
    }

    /**
     * Takes the last part off the bar.
     */
    public void deleteLast() {
        if (!clipEnds.isEmpty()) {
            clipEnds.remove(clipEnds.size() - 1);
        }
        // For example, with ends 3000 and 7000, one delete leaves 3000 with progress 3000, and a
        // second delete leaves progress 0.
        progress = clipEnds.isEmpty() ? 0 : clipEnds.get(clipEnds.size() - 1);
        lastSelected = false;
        invalidate();
    }

    public void release() {
        clipEnds.clear();
        progress = 0;
        lastSelected = false;
    }

    private float x(int ms) {
        // The result is clamped to the width. With a maximum of 15000 and a width of 300, 6000 ms
        // maps to 120 px, and anything past 15000 maps to 300.
        return getWidth() * Math.min(1f, ms / (float) maxDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        canvas.drawRect(0, 0, x(progress), getHeight(), progressPaint);
        if (lastSelected) {
            // The selected part runs from the previous end, or from 0 for the first part, to the
            // last end.
            int start = clipEnds.size() > 1 ? clipEnds.get(clipEnds.size() - 2) : 0;
            canvas.drawRect(x(start), 0, x(clipEnds.get(clipEnds.size() - 1)), getHeight(), selectedPaint);
        }
        for (int end : clipEnds) {
            canvas.drawRect(x(end) - 2, 0, x(end), getHeight(), markPaint);
        }
        canvas.drawRect(x(minDuration) - 2, 0, x(minDuration), getHeight(), markPaint);
    }
}
