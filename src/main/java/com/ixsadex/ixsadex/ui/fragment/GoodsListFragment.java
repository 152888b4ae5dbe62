/*
 * Lists a user's goods by title in a paged list and opens the goods detail from a row. loadData
 * resets to page 1, onLoadMoreRequested bumps page, and both go through loadGoods, which sends the
 * page with the request_id argument and type 1.
 */
package com.ixsadex.ixsadex.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.im.entity.acion.GoodsEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.action.QueryUserGoodsApi;
import com.ixsadex.ixsadex.R;

import java.util.List;

/**
 * 商品: the goods of the user in request_id, paged; a row opens the goods.
 */
@Route(name = "商品", path = "/IXSADEX/GoodsListFragment")
public class GoodsListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    public RecyclerView mRecycler;
    public BaseQuickAdapter<GoodsEntity, BaseViewHolder> adapter;
    public int page = 1;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_goods_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mRecycler = mRootView.findViewById(R.id.goods_list_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is a plain one-line item showing only the goods title.
        adapter = new BaseQuickAdapter<GoodsEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsEntity item) {
                helper.setText(android.R.id.text1, item.getGoods_title());
            }
        };
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    public void loadData() {
        page = 1;
        loadGoods();
    }

    private void loadGoods() {
        QueryUserGoodsApi api = new QueryUserGoodsApi();
        api.setPage(page);
        // Read from the arguments on every page, so the fragment needs arguments before loadData
        // runs.
        api.setRequest_id(getArguments().getInt("request_id"));
        api.setType(1);
        api.setBaseCallBack(new IMCallBack<List<GoodsEntity>>() {
            @Override
            public void onSuccess(List<GoodsEntity> goods) {
                // Page 1 replaces the rows even with a null reply; later pages append only a
                // non-null list.
                if (page == 1) {
                    adapter.setNewData(goods);
                } else if (goods != null) {
                    adapter.addData(goods);
                }
                // An empty or null reply ends load-more; otherwise a pending load-more is marked
                // done.
                if (goods == null || goods.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // The base handling runs on every failure; only a later page is stepped back, so a
                // failed page 2 leaves page at 1 and the next load-more asks for 2 again. A
                // first-page failure leaves the rows as they were.
                super.onFail(msg);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadGoods();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The goods id goes as the goodsId string extra, which the detail screen reads.
        ARouter.getInstance().build("/IXSADEX/GoodsDetails")
                .withString("goodsId", this.adapter.getData().get(position).getId())
                .navigation();
    }
}
