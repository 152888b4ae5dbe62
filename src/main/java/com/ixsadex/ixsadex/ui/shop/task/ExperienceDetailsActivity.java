/*
 * Shows a paged list of experience records from ExperienceListApi, with pull-to-refresh and
 * load-more at the list end. The field page is shared by the three entry points. onRefresh resets
 * it to 1 and onLoadMoreRequested raises it by one, then both call loadData. The callback uses
 * page to choose between replacing the adapter data (page 1) and appending to it (later pages). It
 * also uses page to decide whether status layouts change or only the load-more footer does.
 */
package com.ixsadex.ixsadex.ui.shop.task;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.adapter.shop.task.ExperienceDetailsAdapter;
import com.ixsadex.ixsadex.entity.shop.task.ExperienceEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.ExperienceListApi;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 经验明细
 */
@Route(path = "/IXSADEX/ExperienceDetailsActivity", name = "经验明细")
public class ExperienceDetailsActivity extends BaseListActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Created in onInitData and handed to the adapter as its starting rows.
     */
    private List<ExperienceEntity> experienceList;
    private ExperienceDetailsAdapter adapter;
    /**
     * Page asked for by the latest request; a failed later page steps it back so the next
     * load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    public boolean getEnableRefresh(SmartRefreshLayout refreshLayout) {
        // Registering this activity routes pull-down gestures to onRefresh; returning true turns
        // pull-down on.
        refreshLayout.setOnRefreshListener(this);
        return true;
    }


    @Override
    public void initRecyclerView(RecyclerView mRecycler) {

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Relies on onInitData having created experienceList before this runs.
        adapter = new ExperienceDetailsAdapter(experienceList);
        mRecycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecycler);
        // The loading layout stays until the first page's answer replaces it in onSuccess,
        // onComplete or onFail.
        statusLayoutManager.showLoadingLayout();
        loadData();
    }

    @Override
    public void showTitle(CommonTitleBar titlebar) {
        super.showTitle(titlebar);
        titlebar.getCenterTextView().setText("经验明细");
    }

    @Override
    public void onInitData() {
        super.onInitData();
        experienceList = new ArrayList<>();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so loadData asks for the next page; onFail undoes this if
        // the request fails.
        page += 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to 1 so the answer replaces the rows instead of being appended.
        page = 1;
        loadData();
    }

    private void loadData() {
        ExperienceListApi experienceListApi = new ExperienceListApi();
        experienceListApi.setPage(page);
        experienceListApi.setBaseCallBack(new IxsaDexCallBack<List<ExperienceEntity>>() {
            @Override
            public void onSuccess(List<ExperienceEntity> experienceEntityList) {
                // Page 1 replaces the rows and later pages append. For example, page 3 with 10
                // rows after 20 shown gives 30.
                if (page == 1) {
                    if (experienceEntityList.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.setNewData(experienceEntityList);
                } else {
                    adapter.addData(experienceEntityList);
                }
                // An empty answer ends load-more so the footer stops asking. Otherwise the footer
                // is released only when a load-more is in progress, which is not the case after a
                // refresh.
                if (experienceEntityList == null || experienceEntityList.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A first-page answer shows the list only when it has rows, so the empty or error
                // layout of an empty list stays; later pages leave the layout as it is.
                if (page == 1 && !adapter.getData().isEmpty()) {
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed first page shows the error layout with the message. A failed later page
                // steps page back and shows the load-more fail row, whose tap asks for it again;
                // the base callback shows the message.
                if (page == 1) {
                    statusLayoutManager.showErrorLayout(msg);
                }else {
                    page -= 1;
                    adapter.loadMoreFail();
                    super.onFail(msg);
                }
            }
        }).ToHttp();
    }
}
