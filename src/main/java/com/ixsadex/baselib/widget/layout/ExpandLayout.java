package com.ixsadex.baselib.widget.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.ixsadex.baselib.R;

/**
 * FrameLayout that starts collapsed: it shows only the top of its content, at most
 * expandCollapsedHeight (XML attribute, default 90dp), and toggleExpand animates between that and
 * the full content height.
 */
public class ExpandLayout extends FrameLayout {

    private static final long ANIMATION_DURATION = 300L;

    private int mCollapsedHeight;
    // Full height of the content, from the last measure.
    private int mContentHeight;
    private boolean isExpand;
    // Height shown while the animation runs; -1 when not animating.
    private int mAnimatedHeight = -1;
    private ValueAnimator mAnimator;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        mCollapsedHeight = ta.getDimensionPixelSize(R.styleable.ExpandLayout_expandCollapsedHeight, defaultHeight);
        ta.recycle();
        // Content below the shown height must not draw outside this layout.
        setClipChildren(true);
    }

    /**
     * Measures the children at their full height, then takes the collapsed, expanded or animated
     * height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mContentHeight = getMeasuredHeight();
        int height;
        if (mAnimatedHeight >= 0) {
            height = mAnimatedHeight;
        } else {
            height = isExpand ? mContentHeight : Math.min(mCollapsedHeight, mContentHeight);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Animates to the other state; isExpand reports the new state at once.
     */
    public void toggleExpand() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        int from = getHeight();
        isExpand = !isExpand;
        int to = isExpand ? mContentHeight : Math.min(mCollapsedHeight, mContentHeight);

        mAnimatedHeight = from;
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatedHeight = (int) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    mAnimatedHeight = -1;
                }
                requestLayout();
            }
        });
        mAnimator.start();
    }
}
