/*
 * Hosts a two-tab city picker, with a tab strip over a ViewPager whose pages are both
 * DomesticCitySelectFragment instances. setContentLayout injects the "from" and "Positioning"
 * extras, and this must happen before onInitData reads them to build the pages and load the tab
 * titles. onInitView then wires the tab strip, the pager adapter and the binding between them, so
 * it relies on titles and fragments already being filled. A city picked in a page closes this
 * activity from inside the fragment.
 */
package com.ixsadex.ixsadex.ui.lbs.cityselect;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @className CitySelectActivity
 * @describe 城市选择
 */
@Route(path = "/IXSADEX/CitySelectActivity", name = "选择城市")
public class CitySelectActivity extends BaseActivity {
    /**
     * The tab titles come from R.array.ixsadex_cityselect_title and the pages from onInitData. Both
     * lists must have the same length and order, because tabs are counted by titles and pages by
     * fragments.
     */
    @BindView(R.id.cityselect_indicator)
    public MagicIndicator mIndicator;

    /**
     * This pager is driven both by tab taps through setCurrentItem and by swipes, which
     * ViewPagerHelper relays back to the indicator.
     */
    @BindView(R.id.cityselect_viewpager)
    public ViewPager mViewPager;

    /**
     * The pages in tab order; index 0 is the only page that can show location and hot cities.
     */
    public List<Fragment> fragments;

    /**
     * This is a fixed-size list from Arrays.asList, and its size sets the tab count.
     */
    public List<String> titles;

    public BaseFragmentAdpater adapter;

    /**
     * Caller tag that is forwarded to both pages and finally attached to the event posted when a
     * city is picked.
     */
    @Autowired
    public String from;

    /**
     * This stays false unless the launching intent sets it; only the first page receives it.
     */
    @Autowired
    public boolean Positioning;

    @Override
    public void onInitData() {
        fragments = new ArrayList<>();
        // The first page gets id 7 and the Positioning flag, which are the two conditions the
        // fragment checks before adding its locating and hot-city sections.
        fragments.add((Fragment) ARouter.getInstance().build("/IXSADEX/DomesticCitySelectFragment")
                .withString("from", from)
                .withBoolean("Positioning", Positioning)
                .withInt("id", 7)
                .navigation());
        // The second page gets no id or Positioning argument, so its injection reads 0 and false;
        // it loads region 0 and never shows those sections.
        fragments.add((Fragment) ARouter.getInstance().build("/IXSADEX/DomesticCitySelectFragment")
                .withString("from", from)
                .navigation());

        // The array order must match the fragments list, because tab i selects page i.
        titles = Arrays.asList(getResources().getStringArray(R.array.ixsadex_cityselect_title));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // This needs titles and fragments already set by onInitData, because the navigator adapter
        // and pager adapter read them.
        configureWindow();
    }

    @OnClick({R.id.cityselect_back, R.id.cityselect_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cityselect_back:
                // Back closes only this activity; a picked city closes it from the fragment
                // instead.
                finish();
                break;

            case R.id.cityselect_search:
                break;
            default:
                break;
        }
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs here so that from and Positioning are filled before onInitData passes
        // them into the page arguments.
        ARouter.getInstance().inject(this);
        return R.layout.activity_city_select;
    }

    @Override
    public void showTitle(CommonTitleBar mTitleBar) {
        super.showTitle(mTitleBar);
        mTitleBar.getCenterTextView().setText("城市选择");
    }

    /**
     * 配置导航跟界面
     */
    private void configureWindow() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not from fragments, so the two lists must stay
                // the same length.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.ixsadex_color_sort_title_indicator_select));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.ixsadex_color_sort_title_text));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.ixsadex_color_sort_title_text_select));
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap pages the ViewPager; the bind call at the end of
                        // configureWindow makes swipes move the indicator in turn.
                        mViewPager.setCurrentItem(position);
                    }
                });

                return colorTransitionPagerTitleView;
            }
        });

        mIndicator.setNavigator(commonNavigator);

        // The same fragments list built in onInitData backs the pager.
        adapter = new BaseFragmentAdpater(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // This relays the pager's scroll and selection callbacks to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }
}
