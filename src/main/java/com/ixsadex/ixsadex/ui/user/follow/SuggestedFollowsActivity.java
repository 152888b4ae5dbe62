/*
 * Hosts three suggestion lists (users, pages, topics) in a ViewPager under a MagicIndicator tab
 * strip. The fragments are looked up through ARouter routes, and the tab titles come from a string
 * array, so both lists must line up index by index. The page extra filled by ARouter injection
 * picks the tab that opens first. The title bar closes the screen or opens search.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.utils.ViewPagerUtils;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseFragment;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

@Route(path = "/IXSADEX/SuggestedFollowsActivity", name = "推荐关注")
public class SuggestedFollowsActivity extends BaseActivity {

    /**
     * Index of the tab to open first, filled by the injection in setContentLayout; it stays 0, the
     * user tab, when the launching intent has no "page" extra.
     */
    @Autowired
    public int page;
    @BindView(R.id.suggestedfollow_magicindicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.suggestedfollow_viewpager)
    public ViewPager mViewPager;

    public List<String> titles;
    public List<Fragment>fragments;
    public BaseFragmentAdpater pagerAdapter;
    @Override
    public void onInitData() {
        fragments = new ArrayList<>();
        // The fragment order must match the order of R.array.ixsadex_user_follow_title. Tab i shows
        // fragments.get(i).
        fragments.add((BaseFragment) ARouter.getInstance().build("/IXSADEX/SuggestedFollowUserFragment").navigation());
        fragments.add((BaseFragment) ARouter.getInstance().build("/IXSADEX/SuggestedFollowPageFragment").navigation());
        fragments.add((BaseFragment) ARouter.getInstance().build("/IXSADEX/SuggestedFollowTopicFragment").navigation());

        // Copied into an ArrayList; its size sets the tab count, while the pager's page count
        // comes from fragments.
        titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_user_follow_title)));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The pager adapter is set inside configureWindow, and ViewPager ignores setCurrentItem
        // while it has no adapter, so this order matters; for example, page 2 opens the topic tab.
        configureWindow();
        mViewPager.setCurrentItem(page);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs here so that page is filled from the intent before onInitView reads it.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_suggested_follows;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(1);
        titleBar.getCenterTextView().setText(R.string.ixsadex_user_follow_recommended_attention);
        titleBar.getRightImageButton(this).setImageResource(R.mipmap.ixsadex_ic_follow_title_search);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    // left button
                    case 2:
                        finish();
                        break;
                    // right button
                    case 4:
                        // The right button opens the search route.
                        ARouter.getInstance().build("/IXSADEX/Search").navigation();
                        break;
                }
            }
        });
    }

    private void configureWindow() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per title; a title list longer than fragments would create a tab with no
                // page behind it.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the indicator line is as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.ixsadex_userinfo_tablayout_indicator_select));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.ixsadex_userinfo_tablayout_font));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.ixsadex_userinfo_tablayout_font_select));
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to the matching page; position is final so
                        // the listener can capture it.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        // Adjust mode makes the tabs share the navigator's width.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);

        pagerAdapter = new BaseFragmentAdpater(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        ViewPagerUtils.bind(this, mMagicIndicator, mViewPager);
    }

}
