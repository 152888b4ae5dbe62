/*
 * Styles a text view as a level badge entirely in code, so a layout needs no attributes to get the
 * look.
 */
package com.ixsadex.ixsadex.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsadex.ixsadex.R;

/**
 * Badge with the shop level (e.g. "Lv.3"): white bold text on an orange pill. The owner sets the
 * text with setText.
 */
public class LeverButton extends AppCompatTextView {

    public LeverButton(Context context) {
        // Each shorter constructor delegates down, so the styling in the three-argument
        // constructor applies however the view is created.
        this(context, null);
    }

    public LeverButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeverButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.ixsadex_shape_lever_button);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
        setGravity(Gravity.CENTER);
        // The padding is 8dp across and 2dp down, converted to pixels; at density 3 that is 24 px
        // and 6 px, truncated by the int cast.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        setPadding(h, v, h, v);
    }
}
