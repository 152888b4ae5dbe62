/*
 * Routed screen that only supplies its layout. Its data and view hooks are empty, so it reads no
 * extras and makes no requests.
 */
package com.ixsadex.ixsadex.ui.page.hobby;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.ixsadex.R;

/**
 * 选择兴趣 (placeholder): shows its title only.
 */
@Route(name = "选择兴趣", path = "/IXSADEX/HobbySelectActivity")
public class HobbySelectActivity extends BaseActivity {
    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_hobby_select;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }
}
