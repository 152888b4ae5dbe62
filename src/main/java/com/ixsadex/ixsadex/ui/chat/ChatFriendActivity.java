/*
 * Lists the stored user's follows page by page and opens a one-to-one chat from a tapped row.
 * initRecyclerView wires the adapter and starts the first load; onLoadMoreRequested bumps page and
 * calls loadFollows again. loadFollows turns each reply into section rows, replacing the rows and
 * picking the status layout on page 1 and appending on later pages.
 */
package com.ixsadex.ixsadex.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.UserFollowAdapter;
import com.ixsadex.ixsadex.entity.user.UserFollowEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowListEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowSectionEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.UserFollowListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Starting a chat from the message tab: the users the user follows, paged; a row opens the
 * one-to-one chat with that user.
 */
@Route(path = "/IXSADEX/ChatFriendActivity", name = "发起聊天")
public class ChatFriendActivity extends BaseListActivity implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    public int page = 1;
    public List<UserFollowSectionEntity> data;
    public UserFollowAdapter adapter;

    @Override
    public void onInitData() {
        data = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserFollowAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout stays until the first reply picks success, empty or error.
        statusLayoutManager.showLoadingLayout();
        loadFollows();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_chat_friend_title);
        titleBar.setStatusBarMode(1);
    }

    private void loadFollows() {
        UserFollowListApi api = new UserFollowListApi();
        api.setType(3);
        api.setId(IxsaDexSPUtil.getUserId());
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<UserFollowListEntity>() {
            @Override
            public void onSuccess(UserFollowListEntity entity) {
                // A null follow list is treated as an empty page, so the loop and the end-of-list
                // check below still run.
                List<UserFollowEntity> follow = entity.getFollow() == null ? new ArrayList<UserFollowEntity>() : entity.getFollow();
                List<UserFollowSectionEntity> rows = new ArrayList<>();
                for (UserFollowEntity item : follow) {
                    rows.add(new UserFollowSectionEntity(item));
                }
                // Page 1 replaces the rows, so a reload never mixes old and new; later pages
                // append.
                if (page == 1) {
                    adapter.setNewData(rows);
                    if (rows.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else {
                    adapter.addData(rows);
                }
                // An empty page ends load-more for good, e.g. page 3 returning no rows; otherwise
                // a pending load-more is marked complete so the next scroll can ask again.
                if (rows.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed first load shows the error layout without the base handling; later
                // failures run the base handling, then step page back, so a failed page 2 leaves
                // page at 1 and the retry asks for page 2 again.
                if (page == 1) {
                    statusLayoutManager.showErrorLayout(msg);
                } else {
                    super.onFail(msg);
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so loadFollows reads the new page.
        page++;
        loadFollows();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's t holds the followed user; its id is sent as a string and its nick name as the
        // chat title.
        UserFollowSectionEntity entity = (UserFollowSectionEntity) adapter.getData().get(position);
        ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                .withInt("type", 1)
                .withString("id", String.valueOf(entity.t.getUser_id()))
                .withString("title", entity.t.getNick_name())
                .navigation();
    }
}
