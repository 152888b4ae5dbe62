/*
 * Routed screen that only supplies its layout. Its data and view hooks are empty, so it reads no
 * extras and starts no requests.
 */
package com.ixsadex.ixsadex.ui.page.group;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.ixsadex.R;

/**
 * 创建群页 (placeholder): shows its title only.
 */
@Route(name = "创建群页", path = "/IXSADEX/CreateGroupPageActivity")
public class CreateGroupPageActivity extends BaseActivity {
    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_create_group_page;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }
}
