/*
 * Lists blocked entries. initRecyclerView shows the loading state, attaches an adapter over an
 * empty list, and then issues the black-list request. The request's callback picks the success,
 * empty or error layout.
 */
package com.ixsadex.ixsadex.ui.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.BlackListAdapter;
import com.ixsadex.ixsadex.entity.setting.BlackListEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.setting.BlackListApi;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/BlackListActivity", name = "黑名单")
public class BlackListActivity extends BaseListActivity {

    public BlackListAdapter adapter;
    public List<BlackListEntity> entities;

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        // The loading layout stays up until the request callback replaces it with one of the other
        // three states.
        statusLayoutManager.showLoadingLayout();
        entities = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter(entities);
        recyclerView.setAdapter(adapter);
        configureWindow();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(getResources().getString(R.string.ixsadex_blacklist_title));
    }

    private void configureWindow() {
        // A non-empty result replaces the adapter's data before the success layout is shown. A
        // size of zero shows the empty layout and leaves the adapter untouched, and a failure
        // shows the error layout with the returned message.
        new BlackListApi().setBaseCallBack(new IxsaDexCallBack<List<BlackListEntity>>() {
            @Override
            public void onSuccess(List<BlackListEntity> entity) {
                if (entity.size() > 0){
                    adapter.setNewData(entity);
                    statusLayoutManager.showSuccessLayout();
                }else {
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            public void onFail(String msg) {
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }
}
