package com.ixsadex.ixsadex.widget.paertitleview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that can carry an arrow after its text: down while its popup is closed, up while it
 * is open.
 */
public class FollowTitleView extends ColorTransitionPagerTitleView {

    private boolean showImage;

    public FollowTitleView(Context context) {
        super(context);
    }

    /**
     * Shows the down arrow after the text.
     */
    public void setShowImage() {
        showImage = true;
        setArrow(R.mipmap.ixsadex_ic_title_dropdown);
    }

    /**
     * Popup opened: the arrow points up.
     */
    public void imageShow() {
        if (showImage) {
            setArrow(R.mipmap.ixsadex_ic_title_upward);
        }
    }

    /**
     * Popup closed: the arrow points down again.
     */
    public void imageHide() {
        if (showImage) {
            setArrow(R.mipmap.ixsadex_ic_title_dropdown);
        }
    }

    private void setArrow(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
    }
}
