/*
 * Lists feed posts that match a keyword in a two-column staggered grid, with the same paging as
 * the brand tab. Page 1 replaces the data, later pages append, and a failed later page steps back.
 * Tapping a card opens the post's details, and tapping the avatar opens the author's page. The
 * like button calls the like or cancel-like request, chosen by the post's current state. When that
 * request succeeds, the post's flag and like count are updated in the adapter's data and its row
 * is redrawn.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.FeedAdapter;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.CancelLikeApi;
import com.ixsadex.ixsadex.network.api.feed.LikeApi;
import com.ixsadex.ixsadex.network.api.search.SearchApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/SearchDynamicFragment", name = "搜索-动态")
public class SearchDynamicFragment extends LazyListFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Autowired
    public String keywords;
    public List<FeedEntity> feeds;
    public FeedAdapter adapter;
    /**
     * Shared by loadSearchPage, onLoadMoreRequested and onFail. It starts at 1, and page 1 means
     * replace rather than append.
     */
    public int page = 1;

    @Override
    public void onARouterInject() {
        // Sets keywords from the arguments. It does not call the superclass's onARouterInject
        // first.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        feeds = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        adapter = new FeedAdapter(feeds);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Adds 15 of spacing between the grid's cells.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(15));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void loadData() {
        loadSearchPage();
    }

    private void loadSearchPage() {
        SearchApi searchApi = new SearchApi();
        searchApi.setKeywords(keywords);
        // Asks SearchApi for feed results (type 2).
        searchApi.setType(2);
        searchApi.setPage(page);
        searchApi.setBaseCallBack(new IxsaDexCallBack<List<FeedEntity>>() {
            @Override
            public void onSuccess(List<FeedEntity> feedEntities) {
                // A null or empty page ends load-more. When it is the first page, the empty layout
                // is also shown below.
                if (feedEntities == null || feedEntities.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                if (page == 1) {
                    adapter.setNewData(feedEntities);
                    if (feedEntities != null && feedEntities.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    // For a later page, the results are appended after the items already shown.
                    adapter.addData(feedEntities);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A later page keeps the loaded list and lets load-more retry the same page; a
                // first-page failure shows the error layout.
                if (page > 1) {
                    // A failed later page steps back, so the next load-more asks for the same page
                    // number again. For example, if page 4 fails, page goes back to 3 and then
                    // forward to 4 again.
                    page--;
                    adapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(error);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the footer's loading state only while a load-more request is active.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapterView, View view, int position) {
        FeedEntity feed = (FeedEntity) adapterView.getData().get(position);
        switch (view.getId()) {
            case R.id.item_home_feed_userimage:
                // Opens the author's profile with the numeric user id.
                ARouter.getInstance().build("/IXSADEX/UserPageActivity").withInt("id", feed.getUser_id()).navigation();
                break;
            case R.id.item_home_feed_like:
                // The current is_like flag decides which request is sent, so each tap reverses the
                // last confirmed state.
                if (feed.isIs_like()) {
                    cancelLike(feed.getId(), feed.getDynamic_type(), position);
                } else {
                    like(feed.getId(), feed.getDynamic_type(), position);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadSearchPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedEntity entity = (FeedEntity) adapter.getData().get(position);
        // Opens the post detail screen keyed by the post's id, passed as dynamic_id.
        ARouter.getInstance().build("/IXSADEX/NoteDetails").withInt("dynamic_id", entity.getId()).navigation();
    }

    /**
     * 取消点赞
     */
    private void cancelLike(int id, int objectType, final int position) {
        // Sends the post id together with its dynamic_type, so the server knows which kind of
        // object to unlike.
        CancelLikeApi cancelLikeApi = new CancelLikeApi();
        cancelLikeApi.setObject_id(id);
        cancelLikeApi.setType(objectType);
        cancelLikeApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object model) {
                // Changes local state only after the server succeeds. For example, a liked post
                // with 8 likes becomes unliked with 7.
                adapter.getData().get(position).setIs_like(false);
                adapter.getData().get(position).setLike_num(adapter.getData().get(position).getLike_num() - 1);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }

    /**
     * 点赞
     */
    private void like(int id, int objectType, final int position) {
        // Sends the post id with its dynamic_type as the object type to like.
        LikeApi likeApi = new LikeApi();
        likeApi.setObject_id(id);
        likeApi.setType(objectType);
        likeApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object model) {
                adapter.getData().get(position).setIs_like(true);
                // After success, the like count goes up by one. For example, 7 becomes 8, and only
                // that row is redrawn.
                adapter.getData().get(position).setLike_num(adapter.getData().get(position).getLike_num() + 1);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
