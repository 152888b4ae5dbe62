package com.ixsadex.ixsadex.ui.page;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.ixsadex.R;

/**
 * 群聊列表 (placeholder): shows its title; takes the extras its route declares
 * (id, type).
 */
@Route(name = "群聊列表", path = "/IXSADEX/GroupChatListActivity")
public class GroupChatListActivity extends BaseActivity {
    @Autowired
    public int id;
    @Autowired
    public int type;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_group_chat_list;
    }

    @Override
    public void onInitData() {
        // No ARouter injector is generated for this class, so the route's extras are read here.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }
}
