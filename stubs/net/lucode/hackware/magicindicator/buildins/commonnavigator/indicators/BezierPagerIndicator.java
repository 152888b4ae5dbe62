/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dot under the selected title's centre. While the pager moves, the dot stretches towards the
 * next title as two circles joined by a curved neck: the front circle runs ahead and grows, the
 * rear one follows and shrinks.
 */
public class BezierPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final float maxRadius;
    private final float minRadius;
    private final float yOffset;
    private float rearX;
    private float rearRadius;
    private float frontX;
    private float frontRadius;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();

    public BezierPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        maxRadius = UIUtil.dip2px(context, 3.5);
        minRadius = UIUtil.dip2px(context, 2);
        yOffset = UIUtil.dip2px(context, 1.5);
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        float y = getHeight() - yOffset - maxRadius;
        canvas.drawCircle(rearX, y, rearRadius, paint);
        canvas.drawCircle(frontX, y, frontRadius, paint);
        float middleX = (rearX + frontX) / 2;
        path.reset();
        path.moveTo(frontX, y - frontRadius);
        path.quadTo(middleX, y, rearX, y - rearRadius);
        path.lineTo(rearX, y + rearRadius);
        path.quadTo(middleX, y, frontX, y + frontRadius);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty() || position < 0) {
            return;
        }
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float fromX = current.horizontalCenter();
        float toX = next.horizontalCenter();
        float accelerated = positionOffset * positionOffset;
        float decelerated = 1 - (1 - positionOffset) * (1 - positionOffset);
        frontX = fromX + (toX - fromX) * decelerated;
        rearX = fromX + (toX - fromX) * accelerated;
        frontRadius = minRadius + (maxRadius - minRadius) * accelerated;
        rearRadius = maxRadius + (minRadius - maxRadius) * decelerated;
        if (!colors.isEmpty()) {
            int colorFrom = colors.get(Math.abs(position) % colors.size());
            int colorTo = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, colorFrom, colorTo));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
