/*
 * Builds the group list once, when BaseListActivity calls initRecyclerView. It filters the IM
 * SDK's conversation list down to group conversations and shows each one by its group name. A tap
 * routes to the chat screen with the group's peer id and name. Nothing here reloads the list while
 * the screen is open.
 */
package com.ixsadex.im.ui.contact;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊: the IM groups the user is in, by name; a tap opens the group chat.
 */
@Route(path = "/IXSADEX_IM/GroupListActivity", name = "我的群聊")
public class GroupListActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in initRecyclerView; it holds only the filtered group conversations, not every
     * conversation.
     */
    public BaseQuickAdapter<TIMConversation, BaseViewHolder> adapter;

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<TIMConversation> groups = new ArrayList<>();
        // Conversations of other types are skipped. For example, three conversations of which one
        // is a group give a one-row list.
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.Group) {
                groups.add(conversation);
            }
        }
        adapter = new BaseQuickAdapter<TIMConversation, BaseViewHolder>(R.layout.im_item_group_list, groups) {
            @Override
            protected void convert(BaseViewHolder helper, TIMConversation item) {
                helper.setText(R.id.group_list_name, item.getGroupName());
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // With no groups, the status layout shows the empty message over the list.
        if (groups.isEmpty()) {
            statusLayoutManager.showEmptyLayout("还没有加入群聊");
        }
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText("我的群聊");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TIMConversation group = (TIMConversation) adapter.getItem(position);
        // The group's peer is passed as the chat id and its group name as the title, with type 2
        // as this route receives it.
        ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                .withInt("type", 2)
                .withString("id", group.getPeer())
                .withString("title", group.getGroupName())
                .navigation();
    }
}
