/*
 * Lists the interest pages found by a keyword search, with paging, a follow toggle and a
 * group-chat button on each row. loadData and each load-more request go through searchPages, and
 * its callback replaces the list on page 1 and appends on later pages. A tap on a row opens a
 * location or hobby page, chosen by the entity's type. The row's follow button calls FollowApi and
 * flips the cached follow flag on success. The chat button asks the server for the page's group,
 * asks the IM presenter to join it, and then opens the chat. Row clicks and the follow result both
 * read pageAdapter's data list, so they depend on it holding the rows shown.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.follow.SuggestdfollowPageAdapter;
import com.ixsadex.ixsadex.entity.im.JoinImEntity;
import com.ixsadex.ixsadex.entity.user.follow.InterestPageEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.JoinGroupImApi;
import com.ixsadex.ixsadex.network.api.search.SearchApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.im.presentaion.IMCallBack;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;
import java.util.List;

@Route(name = "搜索-群页", path = "/IXSADEX/SearchPageFragment")
public class SearchPageFragment extends LazyListFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private List<InterestPageEntity> pageList;
    @Autowired
    String keywords;// 搜素关键字
    private SuggestdfollowPageAdapter pageAdapter;

    /**
     * The 1-based page number. Load-more raises it before a request and a failed later page lowers
     * it, so a retry asks for the same page again.
     */
    private int page = 1;

    @Override
    public void initData() {
        pageList = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setBackgroundColor(Color.parseColor("#F3F6FA"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pageAdapter = new SuggestdfollowPageAdapter(pageList);
        mRecyclerView.setAdapter(pageAdapter);
        pageAdapter.setOnItemChildClickListener(this);
        pageAdapter.setOnItemClickListener(this);
        pageAdapter.setEnableLoadMore(true);
        pageAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void loadData() {
        searchPages();
    }

    private void searchPages() {
        SearchApi searchApi = new SearchApi();
        searchApi.setKeywords(keywords);
        // Type 3 is the search category for pages; the goods, users and topics fragments send 4, 5
        // and 6.
        searchApi.setType(3);
        searchApi.setPage(page);
        searchApi.setBaseCallBack(new IxsaDexCallBack<List<InterestPageEntity>>() {
            @Override
            public void onSuccess(List<InterestPageEntity> data) {
                // An empty or null page stops further load-more. On page 1 it also leads to the
                // empty layout below.
                if (data == null || data.size() <= 0) {
                    pageAdapter.loadMoreEnd();
                }
                // Page 1 replaces the data and chooses the success or empty layout; later pages
                // are appended.
                if (page == 1) {
                    pageAdapter.setNewData(data);
                    if (data != null && data.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    pageAdapter.addData(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only ends a pending load-more footer; a first-page load has none to end.
                if (pageAdapter.isLoading()) {
                    pageAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A later page keeps the loaded list and lets load-more retry the same page; a
                // first-page failure shows the error layout.
                if (page > 1) {
                    page--;
                    pageAdapter.loadMoreFail();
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
        // Reads pageAdapter's own list, which is the same adapter that raised the click.
        InterestPageEntity interestPageEntity = pageAdapter.getData().get(position);

        switch (view.getId()) {
            // Passes the follow state as currently cached, so the request follows an unfollowed
            // page and unfollows a followed one.
            case R.id.item_suggestd_follow_page_follow://关注
                toggleFollow(interestPageEntity.getId(), interestPageEntity.isIs_follow(), position);
                break;
            case R.id.item_suggestd_follow_page_im://群聊
                joinGroup(interestPageEntity.getId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InterestPageEntity interestPageEntity = pageAdapter.getData().get(position);

        // Only types 4 and 6 open a screen; a row of any other type does nothing when tapped.
        switch (interestPageEntity.getType()) {
            case 4://地区主页
                ARouter.getInstance().build("/IXSADEX/LocationPageActivity").
                        withInt("id", interestPageEntity.getId()).
                        navigation();
                break;
            case 6://兴趣主页
                ARouter.getInstance().build("/IXSADEX/HobbyPageActivity").
                        withInt("id", interestPageEntity.getId()).
                        navigation();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before searching; onFail lowers page again if the request
        // fails.
        page++;
        searchPages();
    }

    /**
     * 加入群聊
     *
     * @param id 页面ID
     */
    private void joinGroup(int id) {
        // Joining takes two steps. The server first maps the page id to an IM group, and then the
        // IM presenter applies to join that group. Only after both succeed does the chat screen
        // open with type 2 and the group's id and name. A failure at either step shows an error
        // tip instead.
        JoinGroupImApi joinGroupImApi = new JoinGroupImApi();
        joinGroupImApi.setObject_id(id);
        // Type 4 tells the join API which kind of object the id belongs to.
        joinGroupImApi.setType(4);
        joinGroupImApi.setBaseCallBack(new IxsaDexCallBack<JoinImEntity>() {
            @Override
            public void onSuccess(JoinImEntity data) {
                GroupManagerPresenter.applyJoinGroup(data.getGroup_id(), "", new IMCallBack() {
                    @Override
                    public void onSuccess() {
                        ARouter.getInstance().build("/IXSADEX_IM/ChatActivity").
                                withInt("type", 2).
                                withString("id", data.getGroup_id()).
                                withString("title", data.getGroup_name()).
                                navigation();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Casts the host to AppCompatActivity, so the fragment must sit in one
                        // when this error arrives.
                        TipDialog.show((AppCompatActivity) getActivity(), desc, TipDialog.TYPE.ERROR);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                TipDialog.show((AppCompatActivity) getActivity(), error, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }

    /**
     * 关注/取关
     *
     * @param followId   目标ID
     * @param isFollow   当前是否已关注
     * @param position   列表Item
     */
    private void toggleFollow(int followId, boolean isFollow, int position) {
        // The change reaches the screen only in onSuccess, by flipping the cached flag of the row
        // at position and redrawing that row alone. If the request does not succeed, the row keeps
        // its old state.
        FollowApi followApi = new FollowApi();
        // Type 7 marks the target as a page; the user search sends 3 with a user id.
        followApi.setType(7);
        followApi.setFollow_id(followId);
        followApi.setFollow(isFollow);
        followApi.setBaseCallBack(new com.ixsadex.im.network.IMCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Uses the position captured at click time, so it assumes the list has not been
                // reordered or reloaded while the request was in flight.
                pageAdapter.getData().get(position).setIs_follow(!isFollow);
                pageAdapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
