/*
 * Screen that shows the ixsadex_activity_decoration_shop layout and does no setup of its own. It
 * only hides the base activity's title bar and passes mode 1 to setStatusBarMode.
 */
package com.ixsadex.ixsadex.ui.shop.decoration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

@Route(path = "/IXSADEX/DecorationShopActivity")
public class DecorationShopActivity extends BaseActivity {
    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setVisibility(View.GONE);
        titleBar.setStatusBarMode(1);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle bundle) {

    }

    @Override
    public int setContentLayout(Bundle bundle) {
        return R.layout.ixsadex_activity_decoration_shop;
    }
}
