/*
 * Shows search results for one keyword as five swipeable tabs, each holding a fragment that
 * ARouter builds with the same keywords argument. Injection fills keywords and type from the
 * intent, and onInitData loads the tab titles. onInitView then builds the fragments, attaches them
 * to the ViewPager and binds a MagicIndicator tab strip to it. Finally it opens the page chosen by
 * type. Tapping the close button or the keyword text ends the activity.
 */
package com.ixsadex.ixsadex.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

@Route(path = "/IXSADEX/SearchResultActivity", name = "搜索结果页")
public class SearchResultActivity extends BaseActivity {


    @BindView(R.id.searchresult_content)
    public TextView mContent;
    @BindView(R.id.searchresult_indicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.searchresult_viewpager)
    public ViewPager mViewPager;

    /**
     * Page order is fixed by the add calls in onInitView, and tab i shows titles[i] and selects
     * page i, so the title array must list titles in the same order.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    @Autowired
    public String keywords;
    /**
     * Read by onInitView as type-2 to pick the starting page: type 2 opens index 0 (the dynamic
     * page) and type 3 opens index 1.
     */
    @Autowired
    public int type;
    public BaseFragmentAdpater pagerAdapter;

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(1);
        titleBar.setTitleBarVisible(false);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Only this injection sets keywords and type. onInitView reads both, so the injection has
        // to run before the view setup.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_search_result;
    }

    @Override
    public void onInitData() {
        fragments = new ArrayList<>();
        // Copied into an ArrayList so the list does not stay backed by the resource array.
        titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_search_title)));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Shows the searched keyword. Tapping it closes the screen, as handled in onViewClicked.
        mContent.setText(keywords);
        fragments.add(createDynamicFragment());
        fragments.add(createPageFragment());
        fragments.add(createGoodsFragment());
        fragments.add(createUserFragment());
        fragments.add(createTopicFragment());
        // Created only after all five fragments are in the list, so the adapter sees the complete
        // page set.
        pagerAdapter = new BaseFragmentAdpater(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        setupIndicator();
        // setupIndicator has already bound the indicator, so this jump also moves the tab
        // highlight. With the default type of 0 the index is -2, which ViewPager clamps to the
        // first page.
        mViewPager.setCurrentItem(type-2);
    }

    /**
     * Builds an adjust-mode navigator, so the tabs share the strip width, and links it to the
     * ViewPager so page swipes and tab taps stay in sync.
     */
    private void setupIndicator() {
        mIndicator.setBackgroundResource(R.drawable.ugc_shape_round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not fragments. It is 0 until onInitData has
                // filled the list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.ugc_common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The white pill fills the strip's height minus one border on each side. For
                // example, a 32dp strip with a 1dp border gives a 30dp line, drawn 1dp above the
                // bottom, so the rounded background shows as an outline.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                linePagerIndicator.setLineHeight(lineHeight);
                linePagerIndicator.setRoundRadius(6);
                linePagerIndicator.setYOffset(borderWidth);
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The clip view draws the title in grey, and the part covered by the moving
                // indicator is redrawn in black. It is wrapped in a badge view.
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextColor(Color.parseColor("#889199"));
                simplePagerTitleView.setClipColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each tab selects its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @OnClick({R.id.searchresult_close, R.id.searchresult_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchresult_close:
            case R.id.searchresult_content:
                finish();
                break;
        }
    }


    private Fragment createDynamicFragment() {
        // The keywords string travels as a fragment argument. The fragment's own injection reads
        // it back under the same "keywords" key.
        return (Fragment) ARouter.getInstance().build("/IXSADEX/SearchDynamicFragment").withString("keywords", keywords).navigation();
    }

    private Fragment  createPageFragment() {
        return (Fragment) ARouter.getInstance().build("/IXSADEX/SearchPageFragment").withString("keywords", keywords).navigation();
    }

    private Fragment  createBrandFragment() {
        return (Fragment) ARouter.getInstance().build("/IXSADEX/SearchBrandFragment").withString("keywords", keywords).navigation();
    }

    private Fragment  createGoodsFragment() {
        return (Fragment) ARouter.getInstance().build("/IXSADEX/SearchGoodsFragment").withString("keywords", keywords).navigation();
    }

    private Fragment  createUserFragment() {
        return (Fragment) ARouter.getInstance().build("/IXSADEX/SearchUserFragment").withString("keywords", keywords).navigation();
    }

    private Fragment  createTopicFragment() {
        return (Fragment) ARouter.getInstance().build("/IXSADEX/SearchTopicFragment").withString("keywords", keywords).navigation();
    }
}
