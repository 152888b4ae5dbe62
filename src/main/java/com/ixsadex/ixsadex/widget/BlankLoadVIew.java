package com.ixsadex.ixsadex.widget;

import com.ixsadex.ixsadex.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * A load-more footer that shows nothing: the list pages on as usual, without a loading, failed or
 * "no more" line at its end.
 */
public class BlankLoadVIew extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.ixsadex_view_blank_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.blank_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.blank_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.blank_load_more_end;
    }
}
