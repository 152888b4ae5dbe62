/*
 * Binds FindFeedFragment's recycler and refresh views from its inflated layout and clears them
 * again on unbind.
 */
package com.ixsadex.ixsadex.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFeedFragment_ViewBinding implements Unbinder {
    public FindFeedFragment target;

    @UiThread
    public FindFeedFragment_ViewBinding(FindFeedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.home_feed_find_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_feed_find_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFeedFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old layout's views.
        target.mRecycler = null;
        target.mRefresh = null;
    }
}
