/*
 * Routed business-card screen that only inflates its layout; both init hooks are empty, so it
 * loads no data and binds no views.
 */
package com.ixsadex.ixsadex.ui.user;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.ixsadex.R;

/**
 * 名片 (placeholder): shows its title only.
 */
@Route(name = "名片", path = "/IXSADEX/BusinessCardActivity")
public class BusinessCardActivity extends BaseActivity {
    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_business_card;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }
}
