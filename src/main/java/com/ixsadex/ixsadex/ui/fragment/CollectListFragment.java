/*
 * A tab fragment that only inflates its layout; initData, initView and loadData are empty, so
 * nothing is fetched or bound.
 */
package com.ixsadex.ixsadex.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.ixsadex.R;

/**
 * 收藏 (placeholder): shows its title only.
 */
@Route(name = "收藏", path = "/IXSADEX/CollectListFragment")
public class CollectListFragment extends LazyFragment {

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_collect_list;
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
