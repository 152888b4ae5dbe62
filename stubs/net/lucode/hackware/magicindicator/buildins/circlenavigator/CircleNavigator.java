/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * A centred row of hollow circles, one per page, with a filled circle that slides to the
 * current page.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int spacing;
    private final int strokeWidth;
    private int circleCount;
    private int circleColor;
    private float indicatorPosition;

    public CircleNavigator(Context context) {
        super(context);
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
        strokeWidth = UIUtil.dip2px(context, 1);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    private int rowWidth() {
        return circleCount <= 0 ? 0 : circleCount * radius * 2 + (circleCount - 1) * spacing + strokeWidth * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = rowWidth() + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + strokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        float startX = (getWidth() - rowWidth()) / 2f + strokeWidth + radius;
        float y = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(startX + i * (radius * 2 + spacing), y, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(startX + indicatorPosition * (radius * 2 + spacing), y, radius, paint);
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount <= 0) {
            return;
        }
        indicatorPosition = Math.min(position + positionOffset, circleCount - 1);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
