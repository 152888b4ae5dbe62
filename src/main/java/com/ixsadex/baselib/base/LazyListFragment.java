/*
 * List fragment on fragment_lazylist that makes its SmartRefreshLayout the status-layout target
 * and passes its RecyclerView to initRecyclerView.
 */
package com.ixsadex.baselib.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LazyListFragment extends LazyFragment {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public abstract void initRecyclerView(RecyclerView recyclerView);

    public boolean getEnableRefresh(SmartRefreshLayout layout) {
        return false;
    }

    @Override
    public int initLayoutRes() {
        return R.layout.fragment_lazylist;
    }

    @Override
    public void initView() {
        recyclerView = mRootView.findViewById(R.id.lazlist_recycler);
        // refreshLayout is assigned only in setupStatusLayoutManager, so that must have run for
        // the current view before initView; pull-to-refresh is off unless getEnableRefresh is
        // overridden.
        refreshLayout.setEnableRefresh(getEnableRefresh(refreshLayout));
        initRecyclerView(recyclerView);
    }

    @Override
    public View setupStatusLayoutManager() {
        refreshLayout = mRootView.findViewById(R.id.lazlist_smartrefresh);
        return refreshLayout;
    }
}
