package com.ixsadex.ixsadex.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.ixsadex.R;

/**
 * 商品 (placeholder): shows its title only.
 */
@Route(name = "商品", path = "/IXSADEX/GoodsListFragment")
public class GoodsListFragment extends LazyFragment {

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_goods_list;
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
