package com.ixsadex.ixsadex.ui.page;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.page.localPageAdapter;
import com.ixsadex.ixsadex.entity.local.LocalPageEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.LocalPageListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The local pages (pages of places), paged, with their fans and follow state.
 */
@Route(path = "/IXSADEX/LocalPageActivity", name = "地区页")
public class LocalPageActivity extends BaseListActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    public int page = 1;
    public List<LocalPageEntity> pages;
    public localPageAdapter adapter;

    @Override
    public void onInitData() {
        pages = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new localPageAdapter(pages);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        statusLayoutManager.showLoadingLayout();
        loadPages();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_local_page_title);
        titleBar.setStatusBarMode(1);
    }

    private void loadPages() {
        LocalPageListApi api = new LocalPageListApi();
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<LocalPageEntity>>() {
            @Override
            public void onSuccess(List<LocalPageEntity> data) {
                if (page == 1) {
                    adapter.setNewData(data);
                    if (data == null || data.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else if (data != null) {
                    adapter.addData(data);
                }
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                if (page == 1) {
                    statusLayoutManager.showErrorLayout(msg);
                } else {
                    super.onFail(msg);
                    adapter.loadMoreFail();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadPages();
    }
}
