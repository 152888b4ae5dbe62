/*
 * Shows a paged two-column grid of notes fetched with DynamicFeedApi. initData copies the route
 * arguments into fields, initView wires the grid and adapter, and loadData resets to page 1 and
 * runs loadFeed; onLoadMoreRequested bumps page and runs loadFeed again. loadFeed sends the stored
 * filters with the current page, replacing the list on page 1 and appending later. Taps open the
 * author's page or the note detail, or toggle a like.
 */
package com.ixsadex.ixsadex.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.FeedAdapter;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.DynamicFeedApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of one user, topic or page as a two-column grid. The route's arguments say whose
 * (request_id, type) and the order (time 1 newest, hot 1 hottest).
 */
@Route(path = "/IXSADEX/DynamicFeed")
public class DynamicFeedFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    public RecyclerView mRecycler;
    public FeedAdapter adapter;
    public List<FeedEntity> feedList;

    /**
     * Copied from the arguments in initData and sent unchanged with every page; a missing key
     * reads as 0 by Bundle.getInt.
     */
    public int requestId;
    public int type;
    public int time;
    public int hot;
    /**
     * Page last requested; reset to 1 by loadData and stepped back after a failed later page.
     */
    public int page = 1;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_dynamic_feed;
    }

    @Override
    public void initData() {
        feedList = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            requestId = arguments.getInt("request_id");
            type = arguments.getInt("type");
            time = arguments.getInt("time");
            hot = arguments.getInt("hot");
        }
    }

    @Override
    public void initView() {
        mRecycler = mRootView.findViewById(R.id.dynamic_feed_recycler);
        adapter = new FeedAdapter(feedList);
        // Staggered, so cells of different heights pack into two vertical columns.
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(15));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    public View setupStatusLayoutManager() {
        // Runs before initView, so the view is looked up here.
        return mRootView.findViewById(R.id.dynamic_feed_recycler);
    }

    @Override
    public void loadData() {
        // Both the first load and the retries from the empty and error layouts go through here, so
        // each starts again at page 1.
        statusLayoutManager.showLoadingLayout();
        page = 1;
        loadFeed();
    }

    @Override
    public void onClickStatusLayoutEmptyChild(View view) {
        super.onClickStatusLayoutEmptyChild(view);
        loadData();
    }

    @Override
    public void onClickStatusLayoutErrorChild(View view) {
        super.onClickStatusLayoutErrorChild(view);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadFeed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FeedEntity feed = (FeedEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_home_feed_like:
                // Sends the opposite of the row's current like flag to the adapter for that
                // position.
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
        // The detail route receives only the note id, as dynamic_id.
        ARouter.getInstance()
                .build("/IXSADEX/NoteDetails")
                .withInt("dynamic_id", feed.getId())
                .navigation();
    }

    private void loadFeed() {
        DynamicFeedApi api = new DynamicFeedApi();
        api.setPage(page);
        api.setRequest_id(requestId);
        api.setType(type);
        api.setTime(time);
        api.setHot(hot);
        api.setBaseCallBack(new IxsaDexCallBack<List<FeedEntity>>() {
            @Override
            public void onSuccess(List<FeedEntity> feedEntityList) {
                // Any empty or null reply ends load-more, on page 1 as well as on later pages.
                if (feedEntityList == null || feedEntityList.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                // Page 1 replaces the list and picks the empty or success layout; later pages
                // append.
                if (page == 1) {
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
                // Marks a pending load-more as done so the adapter can ask for the next page.
                super.onComplete();
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // For a later page the error shows only in the load-more footer and page steps
                // back, e.g. failing page 3 leaves page at 2 so the retry asks for 3 again; a
                // first-page failure swaps in the error layout instead.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                    return;
                }
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }
}
