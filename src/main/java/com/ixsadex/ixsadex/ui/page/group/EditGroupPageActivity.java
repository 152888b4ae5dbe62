package com.ixsadex.ixsadex.ui.page.group;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.ixsadex.R;

/**
 * 编辑群页 (placeholder): shows its title; takes the extras its route declares
 * (id, image_url, profile, label_name).
 */
@Route(name = "编辑群页", path = "/IXSADEX/EditGroupPageActivity")
public class EditGroupPageActivity extends BaseActivity {
    @Autowired
    public int id;
    @Autowired
    public String image_url;
    @Autowired
    public String profile;
    @Autowired
    public String label_name;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_edit_group_page;
    }

    @Override
    public void onInitData() {
        // No ARouter injector is generated for this class, so the route's extras are read here.
        id = getIntent().getIntExtra("id", 0);
        image_url = getIntent().getStringExtra("image_url");
        profile = getIntent().getStringExtra("profile");
        label_name = getIntent().getStringExtra("label_name");
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }
}
