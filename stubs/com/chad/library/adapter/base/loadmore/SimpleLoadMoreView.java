/** Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls. */
package com.chad.library.adapter.base.loadmore;

import com.ixsadex.baselib.R;

/**
 * The load-more row an adapter uses unless setLoadMoreView gives another: a spinner with
 * "loading", a "tap to retry" line, and a "no more" line.
 */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.brvah_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.brvah_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.brvah_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.brvah_load_more_end;
    }
}
