package com.ixsadex.ixsadex.ui.shop.base;

import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.ixsadex.ui.shop.ShopHomeActivity;

/**
 * Base of the panels that ShopHomeActivity shows over the shop; onShowExterior closes the panel
 * and brings back the shop's menu.
 */
public abstract class BaseShopFragment extends LazyFragment {

    public void onShowExterior() {
        if (getActivity() instanceof ShopHomeActivity) {
            ((ShopHomeActivity) getActivity()).showMenu();
        }
    }
}
