/*
 * Shows the goods results of a keyword search as a two-column grid that pages in more results as
 * the list is scrolled. loadData and each load-more request both go through searchGoods, which
 * sends the keywords, a fixed type and the current page number. The callback replaces the list on
 * page 1 and appends on later pages. The page field is shared state that load-more raises and a
 * failed later page lowers again. initData must run before initRecyclerView, because the adapter
 * is built on goodsList.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.adapter.search.SearchGoodResultAdapter;
import com.ixsadex.ixsadex.entity.search.SearchGoodsResultEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.search.SearchApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(name = "搜索-商品", path = "/IXSADEX/SearchGoodsFragment")
public class SearchGoodsFragment extends LazyListFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private List<SearchGoodsResultEntity> goodsList;
    @Autowired
    String keywords;// 搜素关键字
    private SearchGoodResultAdapter goodsAdapter;

    /**
     * The 1-based page number sent with each search, starting at page 1.
     */
    private int page = 1;

    @Override
    public void initData() {
        goodsList = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setBackgroundColor(Color.parseColor("#F3F6FA"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new SearchGoodResultAdapter(goodsList);
        // This two-column vertical staggered grid replaces the linear manager set two lines above,
        // so only the grid takes effect.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(15));
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setEnableLoadMore(true);
        goodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void loadData() {
        searchGoods();
    }

    private void searchGoods() {
        SearchApi searchApi = new SearchApi();
        searchApi.setKeywords(keywords);
        // Type 4 is the search category this fragment asks for; the sibling search fragments send
        // 3, 5 and 6.
        searchApi.setType(4);
        searchApi.setPage(page);
        searchApi.setBaseCallBack(new IxsaDexCallBack<List<SearchGoodsResultEntity>>() {
            @Override
            public void onSuccess(List<SearchGoodsResultEntity> data) {
                // An empty or null page ends load-more. On page 1 it also leads to the empty
                // layout below.
                if (data == null || data.size() <= 0) {
                    goodsAdapter.loadMoreEnd();
                }
                // Page 1 replaces the adapter data and picks the success or empty layout; later
                // pages are appended to what is already shown.
                if (page == 1) {
                    goodsAdapter.setNewData(data);
                    if (data != null && data.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    goodsAdapter.addData(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only ends a pending load-more footer, so the first-page load, which has no
                // footer, is left alone.
                if (goodsAdapter.isLoading()) {
                    goodsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A later page keeps the loaded list and lets load-more retry the same page; a
                // first-page failure shows the error layout.
                if (page > 1) {
                    page--;
                    goodsAdapter.loadMoreFail();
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchGoodsResultEntity goodsResultEntity = (SearchGoodsResultEntity) adapter.getData().get(position);

        // The numeric id is passed as a string, together with a fixed type of 3.
        ARouter.getInstance().build("/IXSADEX/GoodsDetails").
                withString("goodsId", String.valueOf(goodsResultEntity.getId())).
                withInt("type", 3).
                navigation();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so searchGoods sends the next page; onFail lowers it
        // again if that page fails.
        page++;
        searchGoods();
    }
}
