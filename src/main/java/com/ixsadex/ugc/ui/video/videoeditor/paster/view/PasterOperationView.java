/*
 * Draws one overlay item over the video in one of two kinds fixed at construction: a picture
 * scaled into a box 100dp wide that keeps its aspect ratio, or a text on a translucent rounded
 * label sized to fit the text. Setting the bitmap or the text re-measures and redraws the view.
 * The time range is only stored and read back by callers. A white border marks the edit selection,
 * and a one-finger drag moves the whole view by raw screen deltas.
 */
package com.ixsadex.ugc.ui.video.videoeditor.paster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker (an image) or bubble (a text on a dark label) over the video, shown from startTime
 * to endTime (ms). It is dragged with a finger.
 */
public class PasterOperationView extends View {
    public static final int TYPE_CHILD_VIEW_PASTER = 1;
    public static final int TYPE_CHILD_VIEW_BUBBLE = 2;

    /**
     * Any value other than TYPE_CHILD_VIEW_PASTER is measured and drawn as a bubble.
     */
    private final int childType;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();
    private Bitmap bitmap;
    private String text;
    private long startTime;
    private long endTime;
    private boolean editSelected;
    private float lastX;
    private float lastY;

    public PasterOperationView(Context context, int childType) {
        super(context);
        this.childType = childType;
        // The density converts dp to pixels; for example, an 18dp text at density 3 is 54 px.
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(18 * density);
        // ARGB black with alpha 0x99 (153 of 255), so the video shows through the label.
        labelPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public int getChildType() {
        return childType;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The measured size depends on the bitmap, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * Both values are stored as given, with no check of their order or range.
     */
    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEditSelected(boolean selected) {
        editSelected = selected;
        invalidate();
    }

    public boolean isEditSelected() {
        return editSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        if (childType == TYPE_CHILD_VIEW_PASTER) {
            int size = (int) (100 * density);
            // Integer math keeps the bitmap's aspect ratio; for example, at density 2 the size is
            // 200, and a 300×150 bitmap gets a height of 200*150/300 = 100. A null bitmap or one
            // of zero width gets a square.
            int height = bitmap == null || bitmap.getWidth() == 0 ? size : size * bitmap.getHeight() / bitmap.getWidth();
            setMeasuredDimension(size, height);
        } else {
            float textWidth = textPaint.measureText(text == null ? "" : text);
            // The width is the text width plus 12dp of padding on each side. For example, at
            // density 2 a text 100 px wide gives 148 × 80.
            setMeasuredDimension((int) (textWidth + 24 * density), (int) (40 * density));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        if (childType == TYPE_CHILD_VIEW_PASTER) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, bounds, null);
            }
        } else {
            float density = getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(bounds, 8 * density, 8 * density, labelPaint);
            // The baseline sits a third of the text size below mid-height, which roughly centres
            // the text vertically. The x of 12dp matches the left padding from onMeasure.
            canvas.drawText(text == null ? "" : text, 12 * density, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
        }
        if (editSelected) {
            // The rectangle is inset by 1 so the 2 px stroke stays inside the view's bounds.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves itself, and view-local
                // coordinates would shift under the finger as it moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The view moves by the finger's delta since the last event; for example, a finger
                // going from x 100 to 130 moves it 30 px right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            // Every action is consumed, so after a down this view keeps the whole gesture.
            default:
                return true;
        }
    }
}
