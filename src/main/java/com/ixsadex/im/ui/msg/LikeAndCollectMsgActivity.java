/*
 * Fills in SysMsgListActivity for like notices (type 1) with LikeAndCollectMsgAdapter. The only
 * child click handled is the avatar, which opens the sender's page through openUserPage.
 */
package com.ixsadex.im.ui.msg;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.im.R;
import com.ixsadex.im.adapter.LikeAndCollectMsgAdapter;
import com.ixsadex.im.entity.SysMsgEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 赞和收藏: who liked the user's notes; the avatar opens that user's page.
 */
@Route(path = "/IXSADEX_IM/LikeAndCollectMsgActivity", name = "赞和收藏")
public class LikeAndCollectMsgActivity extends SysMsgListActivity {

    @Override
    public int getMsgType() {
        return 1;
    }

    @Override
    public String getTitleText() {
        return "赞和收藏";
    }

    @Override
    public BaseQuickAdapter<SysMsgEntity, ?> createAdapter() {
        return new LikeAndCollectMsgAdapter(new ArrayList<SysMsgEntity>());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on any other child view of the row do nothing here.
        if (view.getId() == R.id.item_like_and_collect_msg_user_iamge) {
            openUserPage((SysMsgEntity) adapter.getItem(position));
        }
    }
}
