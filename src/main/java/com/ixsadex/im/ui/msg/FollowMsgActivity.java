/*
 * Fills in SysMsgListActivity for follower notices (type 3) and makes each row's follow button
 * toggle following the notice's sender. The row's is_follow flag is flipped only after the server
 * confirms, and then only that row is redrawn.
 */
package com.ixsadex.im.ui.msg;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.im.R;
import com.ixsadex.im.adapter.FollowMsgAdapter;
import com.ixsadex.im.entity.SysMsgEntity;
import com.ixsadex.im.network.IMCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 新增关注: the user's new followers; the button follows one back (or undoes it).
 */
@Route(path = "/IXSADEX_IM/FollowMsgActivity", name = "新增关注")
public class FollowMsgActivity extends SysMsgListActivity {

    @Override
    public int getMsgType() {
        return 3;
    }

    @Override
    public String getTitleText() {
        return "新增关注";
    }

    @Override
    public BaseQuickAdapter<SysMsgEntity, ?> createAdapter() {
        return new FollowMsgAdapter(new ArrayList<SysMsgEntity>());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Taps on other child views of the row return without a request.
        if (view.getId() != R.id.item_follow_msg_btn) {
            return;
        }
        final SysMsgEntity item = (SysMsgEntity) adapter.getItem(position);
        FollowApi api = new FollowApi();
        api.setFollow_id(item.getSender());
        // The current state: following already asks to unfollow.
        api.setFollow(item.isIs_follow());
        api.setType(3);
        api.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object o) {
                // For example, a row with is_follow false sends follow false. On success the flag
                // becomes true and notifyItemChanged rebinds that row from the new value.
                item.setIs_follow(!item.isIs_follow());
                FollowMsgActivity.this.adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
