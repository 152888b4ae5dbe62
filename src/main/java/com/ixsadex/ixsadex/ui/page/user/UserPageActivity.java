package com.ixsadex.ixsadex.ui.page.user;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;

/**
 * Another user's page for the "id" extra: hosts UserPageFragment for that user (the fragment
 * brings its own title row with back).
 */
@Route(name = "用户主页", path = "/IXSADEX/UserPageActivity")
public class UserPageActivity extends BaseActivity {
    @Autowired
    public int id;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // No ARouter injector is generated for this class, so the route's extra is read here.
        id = getIntent().getIntExtra("id", 0);
        return R.layout.ixsadex_activity_user_page;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            UserPageFragment fragment = new UserPageFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("id", id);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.user_page_container, fragment)
                    .commit();
        }
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.setTitleBarVisible(false);
    }
}
