/*
 * Registers a screen under an ARouter path that only supplies its layout resource; both init hooks
 * are empty, so the page shows the static layout without loading data or setting up views.
 */
package com.ixsadex.ixsadex.ui.page.manage;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;

@Route(name = "申请站长", path = "/IXSADEX/ApplyManageActivity")
public class ApplyManageActivity extends BaseActivity {
    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_apply_manage;
    }
}
