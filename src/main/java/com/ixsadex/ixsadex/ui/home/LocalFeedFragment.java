/*
 * Lists the discover feed for one region in a two-column staggered grid, with pull-to-refresh and
 * load-more. loadData, the lazy first load, reads the stored home location id and fetches page 1.
 * Refresh, the retry taps on the status layouts and the EventBus city message also restart at page
 * 1, while load-more raises page. Each request snapshots the page and location it was sent for,
 * and any callback whose snapshot no longer matches the fields is dropped, so a slow reply cannot
 * overwrite newer content. The fragment is on the default EventBus from onCreate until onDestroy.
 */
package com.ixsadex.ixsadex.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.FeedAdapter;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.entity.setting.RegionEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.LocalFeedApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * "同城"页面: the discover feed of the home region (IxsaDexSPUtil home location id, or the located
 * city's name when none was picked), reloaded when the home page picks another city.
 */
@Route(path = "/IXSADEX/LocalFeedFragment")
public class LocalFeedFragment extends LazyFragment implements OnRefreshListener
        , BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Both views are assigned in initView. onMainEvent tests mRefresh for null to learn whether
     * the views exist yet.
     */
    public RecyclerView mRecycler;
    public SmartRefreshLayout mRefresh;

    /**
     * Built in initData and handed to the adapter as its backing list. After setNewData the
     * adapter holds the returned list instead.
     */
    public List<FeedEntity> feedList;
    public FeedAdapter adapter;
    /**
     * 1 replaces the list, higher pages append.
     */
    public int page = 1;
    /**
     * The region id sent with every request. loadData resets it from preferences, the city message
     * replaces it, and the staleness check compares against it.
     */
    public int locationId;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_feed_home_local;
    }

    @Override
    public void initData() {
        // The adapter built in initView wraps this list, so initData has to run first.
        feedList = new ArrayList<>();
    }

    @Override
    public void initView() {
        mRecycler = mRootView.findViewById(R.id.home_feed_local_recycler);
        mRefresh = mRootView.findViewById(R.id.home_feed_local_refresh);
        mRefresh.setOnRefreshListener(this);

        adapter = new FeedAdapter(feedList);
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Adds a 15 spacing value between grid cells.
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(15));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecycler);

        // No request is made here. The first fetch comes from loadData, and this loading layout
        // stays until its callback.
        statusLayoutManager.showLoadingLayout();
    }

    @Override
    public void loadData() {
        // Re-reads the stored location on every lazy load, so a region set earlier by the event is
        // replaced by the stored one.
        locationId = IxsaDexSPUtil.getHomeLocationId();
        page = 1;
        loadFeed();
    }

    @Override
    public View setupStatusLayoutManager() {
        // Runs before initView, so the view is looked up here.
        return mRootView.findViewById(R.id.home_feed_local_refresh);
    }

    /**
     * The empty and error retry taps both restart from page 1 behind the loading layout.
     */
    @Override
    public void onClickStatusLayoutEmptyChild(View view) {
        super.onClickStatusLayoutEmptyChild(view);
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The home page's city picker answers with this message; the feed follows the new region.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        // Only messages tagged HomeFragment.FROM that carry a RegionEntity count. Before initView
        // the id is only stored, and loadData later overwrites it from preferences.
        if (HomeFragment.FROM.equals(msg.getMsg()) && msg.getObject() instanceof RegionEntity) {
            locationId = ((RegionEntity) msg.getObject()).getId();
            if (mRefresh != null) {
                statusLayoutManager.showLoadingLayout();
                page = 1;
                loadFeed();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh keeps its own spinner instead of the loading layout. onComplete closes the
        // spinner once this request is still current.
        page = 1;
        loadFeed();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request and lowered again by onFail when it fails.
        page++;
        loadFeed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter is the base adapter, so the like goes through the FeedAdapter field.
        FeedEntity feed = (FeedEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_home_feed_like:
                this.adapter.like(position, !feed.isIs_like());
                break;
            case R.id.item_home_feed_userimage:
                ARouter.getInstance()
                        .build("/IXSADEX/UserPageActivity")
                        .withInt("id", feed.getUser_id())
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedEntity feed = (FeedEntity) adapter.getData().get(position);
        ARouter.getInstance()
                .build("/IXSADEX/NoteDetails")
                .withInt("dynamic_id", feed.getId())
                .navigation();
    }

    private void loadFeed() {
        LocalFeedApi local = new LocalFeedApi();
        local.setPage(page);
        local.setLocation_id(locationId);
        // Sends the stored home location name, defaulting to an empty string, along with the id.
        local.setLocation(IxsaDexSPUtil.getHomeLocation(""));
        // Snapshots of the request's page and location. Example: page 1 for location 5 is in
        // flight when the city picker sets 8 and sends a new page-1 request. When the reply for 5
        // arrives, requestLocation no longer equals locationId, so it is ignored. Likewise, a
        // page-2 reply that arrives after a refresh has reset page to 1 is dropped.
        final int requestPage = page;
        final int requestLocation = locationId;
        local.setBaseCallBack(new IxsaDexCallBack<List<FeedEntity>>() {
            @Override
            public void onSuccess(List<FeedEntity> feedEntityList) {
                if (requestPage != page || requestLocation != locationId) {
                    return;
                }
                // A null or empty page ends load-more. If it is page 1, the empty layout follows.
                if (feedEntityList == null || feedEntityList.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                if (requestPage == 1) {
                    adapter.setNewData(feedEntityList);
                    if (feedEntityList == null || feedEntityList.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else {
                    adapter.addData(feedEntityList);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A stale completion leaves the refresh spinner and footer to the newer request's
                // callback.
                if (requestPage != page || requestLocation != locationId) {
                    return;
                }
                mRefresh.finishRefresh();
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                if (requestPage != page || requestLocation != locationId) {
                    return;
                }
                // A later page that fails gives back its increment and shows the footer's retry
                // state. A first-page failure shows the error layout instead.
                if (requestPage > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(msg);
                }
            }
        }).ToHttp();
    }
}
