/*
 * Screen whose content comes from the ixsadex_activity_decoration_card layout, with no data or
 * view setup of its own. It only restyles the base activity's title bar: the bar and its bottom
 * line are hidden, and its status bar and background are set to transparent_cc.
 */
package com.ixsadex.ixsadex.ui.shop.decoration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

@Route(path = "/IXSADEX/DecorationCardActivity")
public class DecorationCardActivity extends BaseActivity {

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        // The base styling runs first so that the changes below override it.
        super.showTitle(titleBar);
        titleBar.getBottomLine().setVisibility(View.GONE);
        titleBar.setTitleBarVisible(false);
        titleBar.setStatusBarColor(getResources().getColor(R.color.transparent_cc));
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent_cc));
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle bundle) {

    }

    @Override
    public int setContentLayout(Bundle bundle) {
        return R.layout.ixsadex_activity_decoration_card;
    }
}
