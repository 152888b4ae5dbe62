/*
 * Paged list of funding records. A single page counter starts at 1; pull-to-refresh resets it to 1
 * and load-more increments it, and both call loadData. A page-1 result replaces the adapter's data
 * and switches the status layout to empty or success. Later pages are appended. An empty or null
 * page ends load-more. dataList must be created in onInitData before initRecyclerView builds the
 * adapter from it.
 */
package com.ixsadex.ixsadex.ui.wallet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.wallet.WalletDataAdapter;
import com.ixsadex.ixsadex.entity.wallet.WalletDataEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.wallet.QueryWalletDataApi;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(name = "资金明细", path = "/IXSADEX/MyWalletDataActivity")
public class MyWalletDataActivity extends BaseListActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public List<WalletDataEntity> dataList;

    public WalletDataAdapter adapter;

    /**
     * A 1-based page number shared by refresh and load-more. The success callback reads it to
     * decide between replacing and appending.
     */
    public int page = 1;

    @Override
    public boolean getEnableRefresh(SmartRefreshLayout refreshLayout) {
        // Registering here makes pull-to-refresh call onRefresh, and returning true enables it.
        refreshLayout.setOnRefreshListener(this);
        return true;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_wallet_funding_details);
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the list created in onInitData.
        adapter = new WalletDataAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Shows the loading layout and fetches page 1 as soon as the list is set up.
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        dataList = new ArrayList<>();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request, so the callback sees the new page number.
        // For example, after page 1, this requests page 2, which is then appended.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next result replace all rows instead of appending.
        page = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        QueryWalletDataApi queryWalletDataApi = new QueryWalletDataApi();
        queryWalletDataApi.setPage(page);
        queryWalletDataApi.setBaseCallBack(new IxsaDexCallBack<List<WalletDataEntity>>() {
            @Override
            public void onSuccess(List<WalletDataEntity> data) {
                // Only page 1 decides between the empty and success layouts. Later pages never
                // change the status layout on success.
                if (page == 1) {
                    if (data == null || data.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // An empty or null result on any page tells the adapter there is nothing more to
                // load.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the load-more indicator only if one is running, and finishes the pull
                // refresh when the refresh layout is shown.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
                if (mRefreshLayout.isShown()) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(String error) {
                // Any failed request, including a load-more page, switches to the error layout
                // with the error text.
                statusLayoutManager.showErrorLayout(error);
            }
        }).ToHttp();
    }
}
