package com.ixsadex.ugc.widget.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the tags pinned on a photo: a white dot at the tag's point and its name on a dark label.
 * A tag's x and y are ratios of the area given by setImageRect (the whole view by default).
 */
public class TagView extends View {

    private final List<TagInfoBean> tags = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF imageRect;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        labelPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public List<TagInfoBean> getInfoBeanList() {
        return tags;
    }

    public void addTag(TagInfoBean tag) {
        tags.add(tag);
        invalidate();
    }

    /**
     * Replaces the tags (none for null).
     */
    public void setTags(List<TagInfoBean> list) {
        tags.clear();
        if (list != null) {
            tags.addAll(list);
        }
        invalidate();
    }

    /**
     * The area, in this view's pixels, that the tags' ratios refer to.
     */
    public void setImageRect(RectF rect) {
        imageRect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = imageRect != null ? imageRect : new RectF(0, 0, getWidth(), getHeight());
        float density = getResources().getDisplayMetrics().density;
        for (TagInfoBean tag : tags) {
            float x = area.left + (float) tag.getX() * area.width();
            float y = area.top + (float) tag.getY() * area.height();
            canvas.drawCircle(x, y, 4 * density, dotPaint);
            String name = tag.getName() == null ? "" : tag.getName();
            float textWidth = textPaint.measureText(name);
            float left = x + 8 * density;
            RectF label = new RectF(left, y - 11 * density, left + textWidth + 12 * density, y + 11 * density);
            canvas.drawRoundRect(label, 11 * density, 11 * density, labelPaint);
            canvas.drawText(name, left + 6 * density, y + 4 * density, textPaint);
        }
    }
}
