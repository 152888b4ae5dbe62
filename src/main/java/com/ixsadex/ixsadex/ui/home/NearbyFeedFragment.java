/*
 * Gives the lazy-fragment base only a layout resource. Its data, view and load hooks are empty, so
 * nothing is fetched or bound.
 */
package com.ixsadex.ixsadex.ui.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.ixsadex.R;

/**
 * 附近 (placeholder): shows its title only.
 */
@Route(name = "附近", path = "/IXSADEX/NearbyFeedFragment")
public class NearbyFeedFragment extends LazyFragment {

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_nearby_feed;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }
}
