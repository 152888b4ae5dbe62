/*
 * ImageView that keeps a checked flag. When both icon ids are set, it swaps between the two
 * drawables. It also tints itself solid white when unchecked and removes the tint when checked.
 */
package com.ypx.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class CheckImageView extends ImageView {
    public boolean checked;
    public int selectIconId;
    public int unSelectIconId;

    public CheckImageView(Context context) {
        this(context, null);
    }

    public CheckImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_XY stretches the drawable to the view bounds, ignoring its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    public int getSelectIconId() {
        return selectIconId;
    }

    public int getUnSelectIconId() {
        return unSelectIconId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Zero means unset, so the drawable changes only if both ids are set. Set the ids before
        // calling setChecked.
        if (selectIconId != 0 && unSelectIconId != 0) {
            setImageDrawable(getResources().getDrawable(checked ? selectIconId : unSelectIconId));
        }
        if (!checked) {
            // setColorFilter(int) uses SRC_ATOP, so opaque white paints every visible pixel white.
            // Fully transparent 0x00000000 leaves the image unchanged.
            setColorFilter(0XFFFFFFFF);
        } else {
            setColorFilter(0X00000000);

        }
    }

    public void setSelectIconId(int selectIconId) {
        this.selectIconId = selectIconId;
    }

    public void setUnSelectIconId(int unSelectIconId) {
        this.unSelectIconId = unSelectIconId;
    }

    public void toggle() {
        setChecked(!isChecked());
    }
}
