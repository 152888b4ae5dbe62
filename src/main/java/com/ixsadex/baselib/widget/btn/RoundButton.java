/*
 * Button whose background is a single GradientDrawable filled with the XML colour. Its corner
 * radius is either the XML radius or, when that is unset, half the current height, recomputed on
 * every size change.
 */
package com.ixsadex.baselib.widget.btn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsadex.baselib.R;

/**
 * Button on a rounded, filled background. XML attributes: roundButtonColor (fill, default
 * transparent) and roundButtonRadius (corner radius; when not set the ends are fully round).
 */
public class RoundButton extends AppCompatButton {

    /**
     * The same instance stays the background; only its radius is changed later.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    // -1 means half the height.
    private int mRadius;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        mBackground.setColor(ta.getColor(R.styleable.RoundButton_roundButtonColor, 0));
        // -1 marks "not set", which selects the half-height radius.
        mRadius = ta.getDimensionPixelSize(R.styleable.RoundButton_roundButtonRadius, -1);
        ta.recycle();
        // A negative value is clamped to 0 until the first size is known; onSizeChanged then
        // applies the real radius.
        mBackground.setCornerRadius(Math.max(mRadius, 0));
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: height 48px gives radius 24px, so the ends are half circles.
        if (mRadius < 0) {
            mBackground.setCornerRadius(h / 2f);
        }
    }
}
