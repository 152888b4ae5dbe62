/*
 * Shows suggested users in a pull-to-refresh list with paged loading and follow buttons. loadData
 * starts an automatic refresh, and onRefresh resets page to 1 before querying. onLoadMoreRequested
 * raises the page first. Each UserFollowEntity in a reply is wrapped in a UserFollowSectionEntity
 * before it reaches the adapter. Page 1 rebuilds the shared sections list and later pages append.
 * A follow toggle flips the row's flag after the server accepts it, as in the topic fragment.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.UserFollowAdapter;
import com.ixsadex.ixsadex.entity.user.UserFollowEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowSectionEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.QueryInterestPeopleApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.im.network.IMCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐关注用户
 */
@Route(path = "/IXSADEX/SuggestedFollowUserFragment", name = "推荐关注用户")
public class SuggestedFollowUserFragment extends LazyListFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener , BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 1-based index of the last requested page; read when a reply arrives and lowered on a failed
     * later page.
     */
    public int page = 1;

    /**
     * The adapter is built on this list, and a page-1 reply clears and refills this same list
     * before passing it back through setNewData.
     */
    public List<UserFollowSectionEntity> sections;
    public UserFollowAdapter adapter;


    @Override
    public boolean getEnableRefresh(SmartRefreshLayout refreshLayout) {
        // Returning true turns refresh on, and registering this fragment routes both pull gestures
        // and autoRefresh to onRefresh.
        refreshLayout.setOnRefreshListener(this);
        return true;
    }

    @Override
    public void initData() {
        sections = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserFollowAdapter(sections);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Going through autoRefresh rather than calling queryUsers shows the refresh header and
        // passes through onRefresh, which sets page to 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserFollowSectionEntity item = (UserFollowSectionEntity) adapter.getData().get(position);
        switch (view.getId()){
            case R.id.item_userfollow_btn:
                // Sends the user id and the row's current follow state; followUser's callback
                // stores the inverse.
                followUser(item.t.getUser_id(),item.t.isIs_follow(),position);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserFollowSectionEntity item = (UserFollowSectionEntity) adapter.getData().get(position);
        // Opens the user page with the user id as the int extra "id".
        ARouter.getInstance().build("/IXSADEX/UserPageActivity").withInt("id",item.t.getUser_id()).navigation();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; onFail lowers it again if the request fails.
        page++;
        queryUsers();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        page = 1;
        queryUsers();
    }

    private void followUser(int follow_id , boolean isFollow , int position){
        FollowApi api = new FollowApi();
        api.setFollow_id(follow_id);
        api.setFollow(isFollow);
        // Type 3 is sent for users, while the topic fragment sends 5.
        api.setType(3);
        api.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The row is fetched by the position captured at click time, its flag is inverted,
                // and only that row is redrawn.
                UserFollowSectionEntity entity = adapter.getData().get(position);
                entity.t.setIs_follow(!isFollow);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();

    }

    private void queryUsers() {
        QueryInterestPeopleApi api = new QueryInterestPeopleApi();
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<UserFollowEntity>>() {
            @Override
            public void onSuccess(List<UserFollowEntity> userFollowEntities) {
                // For example, a refresh returning 20 users clears sections, adds 20 wrapped
                // entries, and hands the list to setNewData.
                if (page == 1) {
                    sections.clear();
                    for (UserFollowEntity entity : userFollowEntities) {
                        sections.add(new UserFollowSectionEntity(entity));
                    }
                    adapter.setNewData(sections);
                } else {
                    for (UserFollowEntity entity : userFollowEntities) {
                        // Later pages are appended one wrapped entry at a time.
                        adapter.addData(new UserFollowSectionEntity(entity));
                    }
                }
                // An empty reply ends load-more on any page, and on page 1 it also shows the empty
                // layout.
                if (userFollowEntities.size() == 0) {
                    if (page == 1) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // One callback serves both loading paths, so it closes whichever indicator is
                // still open: the load-more footer or the refresh header.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
                if (refreshLayout.isShown()){
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(String error) {
                // Only a first-page failure shows the error layout; a later failure lowers page so
                // the next load-more asks for the same page again.
                if (page == 1) {
                    statusLayoutManager.showErrorLayout(error);
                } else {
                    page--;
                }
            }
        }).ToHttp();
    }
}
