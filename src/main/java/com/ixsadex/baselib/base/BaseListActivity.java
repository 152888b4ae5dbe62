/*
 * Activity base for a list screen. It supplies activity_base_list as the content layout, hands the
 * RecyclerView to initRecyclerView from onInitView, and makes the SmartRefreshLayout the
 * status-layout target. NRootActivity calls setupStatusLayoutManager after the content is added
 * and before onInitView, so mRefreshLayout is set before subclass list code runs.
 */
package com.ixsadex.baselib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseListActivity extends BaseActivity {

    public RecyclerView mRecycler;
    //最外层view
    public FrameLayout mRootLayout;

    public SmartRefreshLayout mRefreshLayout;

    public boolean getEnableRefresh(SmartRefreshLayout layout) {
        return false;
    }

    @Override
    public View setupStatusLayoutManager() {
        mRefreshLayout = findViewById(R.id.baselist_smartrefresh);
        // Pull-to-refresh stays off unless a subclass overrides getEnableRefresh to return true.
        mRefreshLayout.setEnableRefresh(getEnableRefresh(mRefreshLayout));
        return mRefreshLayout;
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_base_list;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mRecycler = findViewById(R.id.baselist_recycler);
        mRootLayout = findViewById(R.id.baselist_rootlayout);
        initRecyclerView(mRecycler);
    }

    public abstract void initRecyclerView(RecyclerView recyclerView);

    @Override
    public void onInitData() {

    }
}
