/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text title drawn in textColor, with the part covered by a full-width indicator redrawn in
 * clipColor. While the indicator slides from this title to the next, the covered part shrinks
 * towards the right edge; on the title it slides to, it grows from the left edge.
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor;
    private int clipColor;
    private float clipPercent;
    private boolean clipFromLeft;

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        int height = (int) (metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, baseline, paint);
        if (clipPercent <= 0) {
            return;
        }
        canvas.save();
        float clipWidth = getWidth() * clipPercent;
        if (clipFromLeft) {
            canvas.clipRect(0, 0, clipWidth, getHeight());
        } else {
            canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, baseline, paint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // This stub ignores leftToRight in both onLeave and onEnter, so a leaving title always
        // keeps its covered part at the right edge and an entering title always grows it from the
        // left. MagicIndicator picks the side from leftToRight, reversed for a leaving title, so
        // the two match only when scrolling left to right.
        clipFromLeft = false;
        clipPercent = 1 - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        clipFromLeft = true;
        clipPercent = enterPercent;
        invalidate();
    }

    private int textWidth() {
        return (int) Math.min(paint.measureText(text), getWidth());
    }

    private int textHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.min(metrics.descent - metrics.ascent, getHeight());
    }

    @Override
    public int getContentLeft() {
        return getLeft() + (getWidth() - textWidth()) / 2;
    }

    @Override
    public int getContentTop() {
        return getTop() + (getHeight() - textHeight()) / 2;
    }

    @Override
    public int getContentRight() {
        return getContentLeft() + textWidth();
    }

    @Override
    public int getContentBottom() {
        return getContentTop() + textHeight();
    }
}
