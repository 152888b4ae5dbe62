/*
 * Shows the goods matching one keyword and lets the user pick one. The keyword arrives as a
 * "keywords" intent extra; it is injected in setContentLayout, shown as the title, and sent in a
 * single search. The reply either fills the list or switches the base class's status layout to
 * empty or error. Picking an item posts it on the EventBus under SEARCH_GOODS_RESULT and closes
 * both this screen and SearchGoodsActivity.
 */
package com.ixsadex.ugc.ui.goods;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.adapter.search.SearchGoodsResultAdapter;
import com.ixsadex.ugc.entity.GoodsEntity;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.goods.SearchPostGoodsApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * UGC 搜索商品结果界面
 */
@Route(path = "/IXSADEX_UGC/SearchGoodsResultActivity", name = "搜索商品结果")
public class SearchGoodsResultActivity extends BaseListActivity {
    @Autowired
    public String keywords;
    public List<GoodsEntity> goodsList;
    public SearchGoodsResultAdapter resultAdapter;
    /**
     * This is the same key string SearchGoodsActivity posts with, so subscribers handle a pick
     * from either screen alike.
     */
    public static final String SEARCH_GOODS_RESULT = "SEARCH_GOODS_RESULT";
    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs first in this hook, before super is called; showTitle and searchGoods
        // both rely on keywords having been filled this way.
        ARouter.getInstance().inject(this);
        return super.setContentLayout(savedInstanceState);
    }
    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(keywords);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        goodsList = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // goodsList is only the initial empty data; a reply replaces it through setNewData.
        resultAdapter = new SearchGoodsResultAdapter(goodsList);
        recyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity goodsEntity = (GoodsEntity) adapter.getData().get(position);
                EventBus.getDefault().post(new EventBusMsg(SEARCH_GOODS_RESULT,goodsEntity));
                ActivityManageUtils.getInstance().finishActivity(SearchGoodsResultActivity.class);
                // Both screens of the search flow are closed, so picking a result also leaves the
                // search input screen.
                ActivityManageUtils.getInstance().finishActivity(SearchGoodsActivity.class);
            }
        });
        // The search starts once, when the list is set up; this class has no paging.
        searchGoods();
    }
    /**
     * 按关键字搜索商品
     */
    private void searchGoods() {
        SearchPostGoodsApi api = new SearchPostGoodsApi();
        api.setKeywords(keywords);
        api.setBaseCallBack(new UGCCallBack<List<GoodsEntity>>() {
            @Override
            public void onSuccess(List<GoodsEntity> goodsEntities) {
                // An empty reply shows the empty layout and leaves the adapter's data unchanged. A
                // failure passes its message to the error layout.
                if (goodsEntities.size() == 0) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    resultAdapter.setNewData(goodsEntities);
                }
            }

            @Override
            public void onFail(String message) {
                statusLayoutManager.showErrorLayout(message);
            }
        }).ToHttp();
    }
}
