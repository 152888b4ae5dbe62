/*
 * Registers the phone-change route and inflates its layout; both init hooks are empty, so
 * everything shown comes from the layout and BaseActivity's title bar.
 */
package com.ixsadex.ixsadex.ui.user.account;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.ixsadex.R;

/**
 * 修改手机号 (placeholder): shows its title only.
 */
@Route(name = "修改手机号", path = "/IXSADEX/UpdatePhoneActivity")
public class UpdatePhoneActivity extends BaseActivity {
    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // All content of this screen comes from this layout.
        return R.layout.ixsadex_activity_update_phone;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }
}
