/*
 * Fills the shop's menu panel from a UserShopInfoEntity and routes its four entries.
 * ShopHomeActivity creates it, puts it in the container and calls setShopInfo when the shop info
 * arrives, which may happen before or after ButterKnife binds the views. setShopInfo always keeps
 * the entity in the field, and initView applies it again once the views exist, so neither order
 * loses the data. The exterior and task entries call back into the host, so the panel needs
 * ShopHomeActivity as its activity.
 */
package com.ixsadex.ixsadex.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.UserShopInfoEntity;
import com.ixsadex.ixsadex.ui.shop.base.BaseShopFragment;
import com.ixsadex.ixsadex.widget.layout.LeverButton;

/**
 * The shop's menu panel: the owner's head, frame, name, level and experience towards the next
 * level, and the rule, experience, exterior and task entries.
 */
public class ShopHomeMenuFragment extends BaseShopFragment {

    @BindView(R.id.shop_home_user_image)
    public ImageView mImage;
    @BindView(R.id.shop_home_user_frame)
    public ImageView mFrame;
    @BindView(R.id.shop_home_user_name)
    public TextView mName;
    @BindView(R.id.shop_home_user_lever)
    public LeverButton mUserLever;
    @BindView(R.id.shop_home_user_progress)
    public ProgressBar mUserProgress;
    @BindView(R.id.shop_home_user_progress_desc)
    public TextView mUserProgressDesc;
    /**
     * Info that arrives before the view exists is shown in initView.
     */
    public UserShopInfoEntity shopInfo;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_shop_home_menu;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (shopInfo != null) {
            setShopInfo(shopInfo);
        }
    }

    @Override
    public View setupStatusLayoutManager() {
        return null;
    }

    @Override
    public void loadData() {
    }

    /**
     * Experience is a String; one that is not a number counts as 0.
     */
    public void setShopInfo(UserShopInfoEntity info) {
        shopInfo = info;
        // mName stands for all the bound views here: while it is null the views are not bound yet,
        // so only the field is kept and initView draws it later.
        if (mName == null) {
            return;
        }
        EasyGlide.loadCircleImage(getContext(), info.getHead_portrait(), mImage);
        EasyGlide.loadImage(getContext(), info.getHead_frame(), mFrame);
        mName.setText(info.getNick_name());
        mUserLever.setText("Lv." + info.getLevel());
        int experience;
        try {
            // A numeric string such as "150" gives 150; text, an empty string or null makes
            // parseInt throw NumberFormatException and the bar starts at 0.
            experience = Integer.parseInt(info.getExperience());
        } catch (NumberFormatException e) {
            experience = 0;
        }
        // The maximum is set before the progress because setProgress clamps to the current
        // maximum: with the default maximum of 100, experience 150 of 300 would otherwise stay at
        // 100.
        mUserProgress.setMax(info.getNext_level_experience());
        mUserProgress.setProgress(experience);
        // The format string gets experience first and the next-level value second, for example 150
        // and 300.
        mUserProgressDesc.setText(String.format(getResources().getString(R.string.ixsadex_shop_home_progress), experience, info.getNext_level_experience()));
    }

    @OnClick({R.id.shop_home_menu_rule, R.id.shop_home_menu_experience, R.id.shop_home_menu_exterior, R.id.shop_home_menu_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_home_menu_rule:
                // The rule page opens in the X5 web view activity, which reads its address from
                // the intent's data.
                Intent intent = new Intent(getActivity(), X5WebViewActivity.class);
                intent.setData(Uri.parse("https://m.shop.example/shop.html"));
                startActivity(intent);
                break;
            case R.id.shop_home_menu_experience:
                ARouter.getInstance().build("/IXSADEX/ExperienceDetailsActivity").navigation();
                break;
            case R.id.shop_home_menu_exterior:
                ((ShopHomeActivity) getActivity()).showDecoration();
                break;
            case R.id.shop_home_menu_task:
                ((ShopHomeActivity) getActivity()).showTasks();
                break;
        }
    }
}
