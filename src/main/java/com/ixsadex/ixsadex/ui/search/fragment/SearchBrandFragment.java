/*
 * Lists brands that match a keyword as a paged, endless-scrolling list, and lets the user follow
 * or unfollow each brand or open its brand page. loadData fetches page 1 and replaces the list.
 * Each load-more request increments page, fetches again and appends the results. The page field is
 * shared by all these callbacks and is rolled back when a later page fails. The follow button
 * sends the brand's current follow state and flips the local flag once the request succeeds.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.search.sort.SearchBrandAdapter;
import com.ixsadex.ixsadex.entity.search.sort.SearchBrandEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.search.SearchApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.im.network.IMCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/SearchBrandFragment", name = "搜索-品牌")
public class SearchBrandFragment extends LazyListFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Autowired
    public String keywords;
    public List<SearchBrandEntity> brands;
    public SearchBrandAdapter adapter;
    /**
     * One-based page counter. Page 1 replaces the adapter data, and any higher page appends to it.
     */
    public int page = 1;

    @Override
    public void onARouterInject() {
        super.onARouterInject();
        // Fills keywords from the fragment arguments before any search request reads it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        brands = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setBackgroundColor(Color.parseColor("#F3F6FA"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchBrandAdapter(brands);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more is tied to this RecyclerView. Scrolling to the end calls onLoadMoreRequested.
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
        // Asks SearchApi for brand results (type 3). The same request, with type 2, serves the
        // dynamic tab.
        searchApi.setType(3);
        searchApi.setPage(page);
        searchApi.setBaseCallBack(new IxsaDexCallBack<List<SearchBrandEntity>>() {
            @Override
            public void onSuccess(List<SearchBrandEntity> brands) {
                // An empty or null page means there is no more data, so the load-more footer
                // switches to its end state. On page 1 the empty layout is also shown.
                if (brands == null || brands.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                // The parameter shadows the field brands. After setNewData the click handlers read
                // the adapter's data, not the field.
                if (page == 1) {
                    adapter.setNewData(brands);
                    if (brands != null && brands.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    adapter.addData(brands);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A later page keeps the loaded list and lets load-more retry the same page; a
                // first-page failure shows the error layout.
                if (page > 1) {
                    // For example, if page 3 fails, page goes back to 2. The next load-more
                    // request increments it to 3 again, so the same page is requested.
                    page--;
                    adapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(error);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Clears the load-more spinner only if one is running, so a finished first-page
                // load leaves the footer state alone.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchBrandEntity brand = (SearchBrandEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_search_brand_btn:
                toggleFollow(brand.isIs_follow(), brand.getUser_id(), position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchBrandEntity brand = (SearchBrandEntity) adapter.getData().get(position);
        // Brand pages take an int id, so a user_id that NumUtil.isNumeric rejects makes the tap do
        // nothing. For example, "12" opens the page with id 12.
        if (NumUtil.isNumeric(brand.getUser_id())) {
            ARouter.getInstance().build("/IXSADEX/BrandPageActivity").withInt("id", Integer.valueOf(brand.getUser_id())).navigation();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request. onFail undoes the increment if this page cannot be loaded.
        page++;
        loadSearchPage();
    }

    private void toggleFollow(final boolean isFollow, String id, final int position) {
        FollowApi followApi = new FollowApi();
        followApi.setType(4);
        followApi.setFollow_id(id);
        // Sends the state as it is before the tap. The success handler stores its opposite, so for
        // a followed brand the request is sent with true and the flag becomes false.
        followApi.setFollow(isFollow);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object model) {
                // Updates the row at the position captured at tap time, then redraws only that
                // row.
                adapter.getData().get(position).setIs_follow(!isFollow);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
