/*
 * Shows the discover feed as a two-column staggered grid filled page by page from FindFeedApi.
 * Pull-to-refresh resets to page one, and scrolling to the end fetches the next page. The shared
 * page counter drives both paths: refresh, status-layout retries and load-more all set it and then
 * call loadFeed. The loadFeed callback replaces the list for page one and appends for later pages.
 * Tapping a row opens the note details, tapping the avatar opens the user page, and tapping the
 * like button sends a like or unlike request whose success patches that row in place.
 */
package com.ixsadex.ixsadex.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.FeedAdapter;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.CancelLikeApi;
import com.ixsadex.ixsadex.network.api.feed.FindFeedApi;
import com.ixsadex.ixsadex.network.api.feed.LikeApi;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "发现"页 面
 */
public class FindFeedFragment extends LazyFragment implements OnRefreshListener
        , BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.home_feed_find_recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.home_feed_find_refresh)
    public SmartRefreshLayout mRefresh;

    public List<FeedEntity> feedList;
    public FeedAdapter adapter;
    /**
     * Page to request next, starting at 1; load-more adds one, refresh and retries reset it to 1,
     * and a failed later page steps it back by one.
     */
    public int page = 1;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_feed_home_find;
    }

    @Override
    public void initData() {
        feedList = new ArrayList<>();
    }

    @Override
    public void initView() {

        mRefresh.setOnRefreshListener(this);

        // Handlers below read rows through adapter.getData(), which holds whatever list the last
        // page-one load handed to setNewData.
        adapter = new FeedAdapter(feedList);
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(15));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        adapter.setEnableLoadMore(true);
        // Passing mRecycler lets the adapter notice scrolling to the last row and call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecycler);

        // The loading layout stays until the first page succeeds or fails.
        statusLayoutManager.showLoadingLayout();
    }

    @Override
    public void loadData() {
        // autoRefresh animates the pull-down and fires onRefresh, so the first load takes the same
        // page-one path as a manual pull.
        mRefresh.autoRefresh();
    }

    @Override
    public View setupStatusLayoutManager() {
        return mRefresh;
    }

    @Override
    public void onClickStatusLayoutEmptyChild(View view) {
        super.onClickStatusLayoutEmptyChild(view);
        // A retry from the empty or error layout shows loading again and restarts from page one
        // without the pull animation.
        statusLayoutManager.showLoadingLayout();
        page = 1;
        loadFeed();
    }

    @Override
    public void onClickStatusLayoutErrorChild(View view) {
        super.onClickStatusLayoutErrorChild(view);
        statusLayoutManager.showLoadingLayout();
        page = 1;
        loadFeed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用订阅功能
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus drops its reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers messages on the UI thread, so handlers here may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        switch (msg.getMsg()) {
            case "NOTE_STATUS_LIKE":
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadFeed();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so loadFeed asks for the next page; onFail undoes it when
        // that request fails.
        page++;
        loadFeed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FeedEntity feed = ((FeedEntity) adapter.getData().get(position));
        switch (view.getId()) {
            case R.id.item_home_feed_like:
                // The current like flag picks the request: a liked note is unliked, otherwise
                // liked; the row changes only after the server answers.
                if (feed.isIs_like()) {
                    cancelLike(feed.getId(), feed.getDynamic_type(), position);
                }else {
                    like(feed.getId(), feed.getDynamic_type(), position);
                }

                break;
            case R.id.item_home_feed_userimage:
                //查看好友
                ARouter.getInstance()
                        .build("/IXSADEX/UserPageActivity")
                        .withInt("id", feed.getUser_id())
                        .navigation();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedEntity feed = ((FeedEntity) adapter.getData().get(position));
        ARouter.getInstance()
                .build("/IXSADEX/NoteDetails")
                .withInt("dynamic_id", feed.getId())
                .navigation();
    }

    /**
     * 刷新加载数据网络请求
     */
    private void loadFeed() {
        FindFeedApi find = new FindFeedApi();
        // Captured now because page can change before the response arrives: a refresh issued while
        // page is 3 captures 1, so its result replaces the list even if a load-more moves page to
        // 2 meanwhile.
        final int requestPage = page;
        find.setPage(requestPage);
        find.setBaseCallBack(new IxsaDexCallBack<List<FeedEntity>>() {
            @Override
            public void onSuccess(List<FeedEntity> feedEntityList) {

                // An empty or null page marks load-more as ended, so the adapter stops asking for
                // more.
                if (feedEntityList == null || feedEntityList.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                if (requestPage == 1) {
                    adapter.setNewData(feedEntityList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    adapter.addData(feedEntityList);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A request may come from either a pull-refresh or a load-more, so both indicators
                // are settled, each only when it is active.
                if (mRefresh.isShown()) {
                    mRefresh.finishRefresh();
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A later page steps back and fails the load-more footer, which asks again on a
                // tap. Only a failed first page swaps in the error layout.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                    return;
                }
                statusLayoutManager.showErrorLayout();
            }
        }).ToHttp();
    }

    /**
     * 取消点赞的网络请求
     */
    private void cancelLike(int id, int type, int position) {
        CancelLikeApi cancelLike = new CancelLikeApi();
        cancelLike.setObject_id(id);
        cancelLike.setType(type);
        cancelLike.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The position was taken at click time; if the list has been refreshed or
                // shortened since, the row is changed only if it still holds the same note id.
                if (position >= adapter.getData().size() || adapter.getData().get(position).getId() != id) {
                    return;
                }
                adapter.getData().get(position).setIs_like(false);
                // The count drops by one locally, for example 5 becomes 4, without reloading the
                // feed; notifyItemChanged redraws just this row.
                adapter.getData().get(position).setLike_num(adapter.getData().get(position).getLike_num() - 1);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }

    /**
     * 点赞的网络请求
     */
    private void like(int id, int type, int position) {
        LikeApi like = new LikeApi();
        like.setObject_id(id);
        like.setType(type);
        like.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (position >= adapter.getData().size() || adapter.getData().get(position).getId() != id) {
                    return;
                }
                adapter.getData().get(position).setIs_like(true);
                // Mirrors cancelLike: the flag is set and the count raised by one, for example 5
                // becomes 6.
                adapter.getData().get(position).setLike_num(adapter.getData().get(position).getLike_num() + 1);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
