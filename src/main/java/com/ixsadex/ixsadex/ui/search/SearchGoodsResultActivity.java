/*
 * Shows goods for one category in a two-column staggered grid with paged load-more. Route extras
 * fill Category_id and SearchContent in setContentLayout; onInitView then requests page 1 and
 * shows the search text in the header. The shared page counter ties onLoadMoreRequested, which
 * advances it and re-requests, to the callback, which replaces data on page 1, appends on later
 * pages, and steps the counter back when a later page fails. Tapping an item routes to its
 * details, and tapping the search text opens the search screen with no transition.
 */
package com.ixsadex.ixsadex.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.search.SearchGoodResultAdapter;
import com.ixsadex.ixsadex.entity.search.SearchGoodsResultEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.search.SearchGoodsBySortApi;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/SearchGoodsResult", name = "搜索商品结果页")
public class SearchGoodsResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_goods_result_back)
    public ImageView mResultBack;
    @BindView(R.id.search_goods_result_search)
    public TextView mResultSearch;
    @BindView(R.id.search_goods_result_recycler)
    public RecyclerView mResultRecycler;
    /**
     * Filled by ARouter injection. Category_id is the only filter sent with the request;
     * SearchContent is only displayed.
     */
    @Autowired()
    public String Category_id;
    @Autowired()
    public String SearchContent;

    public List<SearchGoodsResultEntity> results;
    public SearchGoodResultAdapter adapter;

    /**
     * 1-based page shared by the request and its callback. The callback reads it at reply time to
     * tell a first load from a load-more.
     */
    public int page = 1;

    /**
     * Static accessors that the anonymous callback uses; each reads the activity's current field
     * value.
     */
    public static SearchGoodResultAdapter getAdapter(SearchGoodsResultActivity activity) {
        return activity.adapter;
    }

    public static int getPage(SearchGoodsResultActivity activity) {
        return activity.page;
    }

    @Override
    public void onInitData() {
        results = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Sends the page-1 request; its reply goes to the adapter created below.
        configureWindow();
        mResultSearch.setText(Verifier.existence(SearchContent));
        adapter = new SearchGoodResultAdapter(results);
        // With load-more enabled, onLoadMoreRequested is called as the list nears its end.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mResultRecycler);
        mResultRecycler.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mResultRecycler.addItemDecoration(new GridSpacingItemDecoration(15));
        mResultRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGoodsResultEntity entity = (SearchGoodsResultEntity) adapter.getData().get(position);
                ARouter.getInstance()
                        .build("/IXSADEX/GoodsDetails")
                        .withString("goodsId", String.valueOf(entity.getId()))
                        .withInt("type", 3)
                        .navigation();
            }
        });
    }

    /**
     * onInitView and the first request read the injected fields, so those fields hold route values
     * only if this method runs before them.
     */
    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        //第一步，依赖注入
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_search_goods_result;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(1);
        titleBar.setTitleBarVisible(false);
    }

    @OnClick({R.id.search_goods_result_back, R.id.search_goods_result_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_goods_result_back:
                finish();
                break;
            case R.id.search_goods_result_search:
                // Opens a new search screen on top of this one, with no transition animation.
                startActivity(new Intent(this, SearchActivity.class));
                overridePendingTransition(0, 0);
                break;
        }

    }

    @Override
    public View setupStatusLayoutManager() {
        return mResultRecycler;
    }

    private void configureWindow() {
        SearchGoodsBySortApi api = new SearchGoodsBySortApi();
        api.setPage(page);
        api.setCategory_id(Category_id);
        api.setBaseCallBack(new IxsaDexCallBack<List<SearchGoodsResultEntity>>() {
            @Override
            public void onSuccess(List<SearchGoodsResultEntity> goodsEntities) {
                // Page 1 replaces the list and later pages append. For example, pages 1 and 2 with
                // 20 items each leave 40 items; an empty page 3 adds nothing and ends load-more.
                if (getPage(SearchGoodsResultActivity.this) == 1) {
                    getAdapter(SearchGoodsResultActivity.this).setNewData(goodsEntities);
                } else {
                    getAdapter(SearchGoodsResultActivity.this).addData(goodsEntities);
                }
                // An empty first page shows the empty state. An empty later page marks the end, so
                // no further loads are requested.
                if (goodsEntities.size() <= 0) {
                    if (getPage(SearchGoodsResultActivity.this) == 1) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        getAdapter(SearchGoodsResultActivity.this).loadMoreEnd();
                    }
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the load-more spinner only if one is active; first-page loads leave it
                // untouched.
                if (getAdapter(SearchGoodsResultActivity.this).isLoading()) {
                    getAdapter(SearchGoodsResultActivity.this).loadMoreComplete();
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (getPage(SearchGoodsResultActivity.this) == 1) {
                    statusLayoutManager.showErrorLayout(errMsg);
                } else {
                    // Rolls the page back so the retry after loadMoreFail asks for the same page.
                    // A failed page 3 resets the counter to 2, and the next load-more requests 3
                    // again.
                    page--;
                    getAdapter(SearchGoodsResultActivity.this).loadMoreFail();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advance first, because configureWindow reads page when it builds the request.
        page++;
        configureWindow();
    }
}
