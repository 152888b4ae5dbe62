package com.ixsadex.ixsadex.ui.shop;

import android.os.Bundle;

import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.UserShopInfoEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.UserShopInfoApi;
import com.ixsadex.ixsadex.ui.shop.decoration.DecorationShopFragment;
import com.ixsadex.ixsadex.ui.shop.task.TaskSheetFragment;
import com.ixsadex.ixsadex.ui.shop.widget.ShopView;

/**
 * The user's shop: the shop front (ShopView) drawn from the saved parts, with the menu panel over
 * it; the menu's exterior entry swaps in the decoration panel, whose close brings the menu and the
 * saved look back.
 */
public class ShopHomeActivity extends BaseActivity {

    public ShopView mShopview;
    public ShopHomeMenuFragment menuFragment;
    public DecorationShopFragment decorationFragment;
    /**
     * Null until the shop info has arrived.
     */
    public UserShopInfoEntity shopInfo;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_shop_home;
    }

    @Override
    public void onInitData() {
        menuFragment = new ShopHomeMenuFragment();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mShopview = findViewById(R.id.shop_home_shopview);
        showMenu();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_shop_home_title);
        titleBar.setStatusBarMode(1);
    }

    /**
     * Shows the menu panel and reloads the shop, so a look previewed but not saved is dropped.
     */
    public void showMenu() {
        menuFragment = new ShopHomeMenuFragment();
        if (shopInfo != null) {
            menuFragment.setShopInfo(shopInfo);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shop_home_container, menuFragment)
                .commitNow();
        loadShopInfo();
    }

    public void showDecoration() {
        decorationFragment = new DecorationShopFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shop_home_container, decorationFragment)
                .commitNow();
    }

    public void showTasks() {
        new TaskSheetFragment().show(getSupportFragmentManager(), "task");
    }

    public void loadShopInfo() {
        UserShopInfoApi api = new UserShopInfoApi();
        api.setBaseCallBack(new IxsaDexCallBack<UserShopInfoEntity>() {
            @Override
            public void onSuccess(UserShopInfoEntity data) {
                shopInfo = data;
                if (data.getShop_info() != null) {
                    mShopview.setShopInfo(data.getShop_info());
                }
                menuFragment.setShopInfo(data);
            }
        }).ToHttp();
    }
}
