/*
 * Builds three tabs over a ViewPager. Each tab is a fragment obtained from ARouter with a type and
 * the user id, and a MagicIndicator title strip is linked to the pager. Tab titles come from a
 * string array while the pages are added in code, so titles and pages line up only if the array
 * holds three entries in the same order. The offscreen limit equals the page count, so all three
 * pages stay alive.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a user (extra userId) follows, in tabs: users (type 3), group pages (type 4, the
 * FollowPageFragment) and topics (type 5).
 */
@Route(path = "/IXSADEX/UserFollow", name = "关注")
public class FollowActivity extends BaseActivity {

    /**
     * The user whose follows are listed; 0 never stays here, as it is replaced by the stored id.
     */
    public int userId;
    public MagicIndicator mMagicIndicator;
    public ViewPager mViewPager;
    public List<String> titles;
    public List<Fragment> fragments;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_user_follow;
    }

    @Override
    public void onInitData() {
        // A missing extra gives 0, which falls back to the logged-in user, so that user's own
        // lists show when no userId is passed.
        userId = getIntent().getIntExtra("userId", 0);
        if (userId == 0) {
            userId = IxsaDexSPUtil.getUserId();
        }
        titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_user_follow_title)));
        fragments = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mMagicIndicator = findViewById(R.id.userfollow_magicindicator);
        mViewPager = findViewById(R.id.userfollow_viewpager);
        // Types 3 and 5 use the same fragment route and differ only by the type argument.
        fragments.add(createFragment("/IXSADEX/UserFollowListFragment", 3));
        fragments.add(createFragment("/IXSADEX/FollowPageFragment", 4));
        fragments.add(createFragment("/IXSADEX/UserFollowListFragment", 5));
        setupViewPager();
    }

    private Fragment createFragment(String path, int type) {
        // For a fragment route, navigation() returns a new fragment instance that carries these
        // extras, typed as Object, hence the cast.
        return (Fragment) ARouter.getInstance().build(path)
                .withInt("type", type)
                .withInt("userId", userId)
                .navigation();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_user_follow_title);
        titleBar.setStatusBarMode(1);
    }

    private void setupViewPager() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.ixsadex_userinfo_tablayout_font));
                titleView.setSelectedColor(getResources().getColor(R.color.ixsadex_userinfo_tablayout_font_select));
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // index is captured per title, so tapping the second title selects page 1.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the line as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.ixsadex_userinfo_tablayout_indicator_select));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        mViewPager.setAdapter(new BaseFragmentAdpater(getSupportFragmentManager(), fragments));
        // With 3 pages and a limit of 3, swiping never destroys a page, so each fragment is
        // created and loads only once.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Forwards the pager's scroll and selection events to the strip; without it the indicator
        // would not follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
