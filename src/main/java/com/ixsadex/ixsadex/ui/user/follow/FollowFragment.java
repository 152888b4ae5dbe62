/*
 * Loads and pages the follow list for the user and type given in the fragment's arguments.
 * initData must run before initRecyclerView, because the adapter wraps the data list and the
 * headers use the title arrays it reads. loadData and onLoadMoreRequested set page and then call
 * loadFollowList. Its callback rebuilds every row on page 1 and appends followed rows on later
 * pages. A row click opens a topic, user or suggestions page, and a child-view click flips the
 * row's follow state.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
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
 * The users (argument type 3) or topics (type 5) that a user (argument userId) follows, after a
 * section of ones he may be interested in; the row's button follows or unfollows.
 */
@Route(path = "/IXSADEX/UserFollowListFragment", name = "关注列表")
public class FollowFragment extends LazyListFragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Besides choosing the list, type picks the title entry (type - 3) and the id field used for
     * navigation and following.
     */
    public int type = 3;
    public int userId;
    public int page = 1;
    public List<UserFollowSectionEntity> data;
    public UserFollowAdapter adapter;
    /**
     * Indexed by type - 3.
     */
    public String[] interestedTitles, followTitles;

    @Override
    public void initData() {
        // Without arguments, type stays 3 and userId stays 0, the same values the getInt defaults
        // give.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 3);
            userId = getArguments().getInt("userId", 0);
        }
        data = new ArrayList<>();
        interestedTitles = getResources().getStringArray(R.array.ixsadex_user_follow_interested_title);
        followTitles = getResources().getStringArray(R.array.ixsadex_user_follow_attention_title);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        adapter = new UserFollowAdapter(data);
        adapter.setType(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void loadData() {
        // A refresh always restarts at page 1, so the callback replaces every row instead of
        // appending.
        page = 1;
        loadFollowList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and onFail steps it back so the next load-more
        // asks for the same page again.
        page++;
        loadFollowList();
    }

    private void loadFollowList() {
        UserFollowListApi api = new UserFollowListApi();
        api.setType(type);
        api.setId(userId);
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<UserFollowListEntity>() {
            @Override
            public void onSuccess(UserFollowListEntity entity) {
                // A null follow list counts as empty, so it adds no rows and it ends paging below.
                List<UserFollowEntity> follow = entity.getFollow() == null ? new ArrayList<UserFollowEntity>() : entity.getFollow();
                // Page 1 builds a fresh row list. For example, 2 interested and 3 followed give a
                // header, 2 rows, a header with count 3 and 3 rows, 7 in all.
                if (page == 1) {
                    List<UserFollowSectionEntity> rows = new ArrayList<>();
                    if (entity.getInterested() != null && entity.getInterested().size() > 0) {
                        // The title index is type - 3, so type 3 uses entry 0 and type 5 uses
                        // entry 2; the string array must reach that index or this throws.
                        rows.add(new UserFollowSectionEntity(true, interestedTitles[type - 3], true));
                        for (UserFollowEntity item : entity.getInterested()) {
                            rows.add(new UserFollowSectionEntity(item));
                        }
                    }
                    if (follow.size() > 0) {
                        // The header's count covers only the followed rows on this first page.
                        rows.add(new UserFollowSectionEntity(true, followTitles[type - 3], false, follow.size()));
                        for (UserFollowEntity item : follow) {
                            rows.add(new UserFollowSectionEntity(item));
                        }
                    }
                    adapter.setNewData(rows);
                    // With neither section present there is nothing to show, so the empty layout
                    // replaces the list.
                    if (rows.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else {
                    // Later pages add only followed rows; interested entries come only with page
                    // 1.
                    for (UserFollowEntity item : follow) {
                        adapter.addData(new UserFollowSectionEntity(item));
                    }
                }
                // An empty page ends paging, even on page 1. Otherwise the footer is completed
                // only when a load-more is running, because a refresh does not start one.
                if (follow.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String errMsg) {
                // A failed first page shows the error layout. A failed later page keeps its rows,
                // rolls page back and shows the load-more fail footer.
                if (page == 1) {
                    statusLayoutManager.showErrorLayout(errMsg);
                } else {
                    super.onFail(errMsg);
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserFollowSectionEntity entity = (UserFollowSectionEntity) adapter.getData().get(position);
        // A header navigates only when isMore is set; for example, type 5 opens suggestions with
        // page 2.
        if (entity.isHeader) {
            if (entity.isMore()) {
                ARouter.getInstance().build("/IXSADEX/SuggestedFollowsActivity")
                        .withInt("page", type - 3)
                        .navigation();
            }
        } else if (type == 5) {
            ARouter.getInstance().build("/IXSADEX/TopicPageActivity")
                    .withInt("id", entity.t.getId())
                    .navigation();
        } else {
            ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                    .withInt("id", entity.t.getUser_id())
                    .navigation();
        }
    }

    /**
     * Follows or unfollows the row: a user by user_id (follow type 3), a topic by id (type 5).
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserFollowSectionEntity entity = (UserFollowSectionEntity) adapter.getData().get(position);
        boolean following = entity.t.isIs_follow();
        FollowApi followApi = new FollowApi();
        followApi.setFollow_id(type == 5 ? entity.t.getId() : entity.t.getUser_id());
        followApi.setFollow(following);
        followApi.setType(type);
        followApi.setBaseCallBack(new com.ixsadex.im.network.IMCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The flag flips only after success, so a failed request leaves the button as it
                // was.
                entity.t.setIs_follow(!following);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
