/*
 * Lists the users matching a search keyword, with paging and a follow toggle on each row. loadData
 * and each load-more request call searchUsers, which sends the keywords, type 5 and the current
 * page. Its callback replaces the list on page 1 and appends later pages. The page field is raised
 * by load-more and lowered again when a later page fails. Tapping a row opens the user's page when
 * the user id is numeric. A child-view click sends a follow or unfollow request and flips the
 * row's cached flag on success.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.adapter.search.sort.SearchUserAdapter;
import com.ixsadex.ixsadex.entity.search.sort.SearchUserEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.search.SearchApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.im.network.IMCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(name = "搜索-用户", path = "/IXSADEX/SearchUserFragment")
public class SearchUserFragment extends LazyListFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private List<SearchUserEntity> userList;
    @Autowired
    String keywords;// 搜素关键字
    private SearchUserAdapter userAdapter;

    /**
     * The 1-based page number sent with each search request.
     */
    private int page = 1;

    @Override
    public void initData() {
        userList = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new SearchUserAdapter(userList);
        mRecyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener(this);
        userAdapter.setOnItemClickListener(this);
        userAdapter.setEnableLoadMore(true);
        userAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void loadData() {
        searchUsers();
    }

    private void searchUsers() {
        SearchApi searchApi = new SearchApi();
        searchApi.setKeywords(keywords);
        // Type 5 is the search category for users; the other search fragments send 3, 4 and 6.
        searchApi.setType(5);
        searchApi.setPage(page);
        searchApi.setBaseCallBack(new IxsaDexCallBack<List<SearchUserEntity>>() {
            @Override
            public void onSuccess(List<SearchUserEntity> data) {
                // An empty or null page ends load-more. On page 1 it also leads to the empty
                // layout.
                if (data == null || data.size() <= 0) {
                    userAdapter.loadMoreEnd();
                }
                // Page 1 replaces the data and picks the success or empty layout; later pages are
                // appended.
                if (page == 1) {
                    userAdapter.setNewData(data);
                    if (data != null && data.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    userAdapter.addData(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only ends a pending load-more footer; a first-page load has none.
                if (userAdapter.isLoading()) {
                    userAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A later page keeps the loaded list and lets load-more retry the same page; a
                // first-page failure shows the error layout.
                if (page > 1) {
                    page--;
                    userAdapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(error);
                }
            }
        }).ToHttp();
    }

    @Override
    public void onARouterInject() {
        super.onARouterInject();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No view id is checked, so a click on any child view registered by the adapter toggles
        // the follow state.
        SearchUserEntity userEntity = (SearchUserEntity) adapter.getData().get(position);

        toggleFollow(userEntity.isIs_follow(), userEntity.getUser_id(), position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchUserEntity userEntity = (SearchUserEntity) adapter.getData().get(position);
        // The user id is a string, and only a numeric one is opened. For example, "123" becomes
        // the int 123 for the route, while a non-numeric id makes the tap do nothing.
        if (NumUtil.isNumeric(userEntity.getUser_id())) {
            ARouter.getInstance().
                    build("/IXSADEX/UserPageActivity").
                    withInt("id", Integer.valueOf(userEntity.getUser_id())).
                    navigation();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before searching; onFail lowers page again so load-more can retry the same
        // page.
        page++;
        searchUsers();
    }

    /**
     * 关注/取关
     *
     * @param isFollow 当前是否已关注
     * @param uid      用户ID
     * @param position 列表Item
     */
    private void toggleFollow(boolean isFollow, String uid, int position) {
        // Sends type 3 with the string user id and the cached follow state, so a followed user is
        // unfollowed and the other way round. Only onSuccess changes the screen: it flips the flag
        // at the captured position and redraws that single row.
        FollowApi followApi = new FollowApi();
        followApi.setType(3);
        followApi.setFollow_id(uid);
        followApi.setFollow(isFollow);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object o) {
                userAdapter.getData().get(position).setIs_follow(!isFollow);
                userAdapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
