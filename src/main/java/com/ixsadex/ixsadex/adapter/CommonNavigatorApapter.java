/*
 * Feeds a MagicIndicator CommonNavigator with one colour-transition title per entry of the titles
 * list and a line indicator under the selected title. The navigator asks getCount for the number
 * of tabs, getTitleView for each index and getIndicator for the underline. Each title's click
 * moves the shared ViewPager to the same index, so the titles list must be in the same order as
 * the pager's pages.
 */
package com.ixsadex.ixsadex.adapter;

import android.content.Context;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * Text tabs with an underline for a CommonNavigator; tapping a title shows its page.
 */
public class CommonNavigatorApapter extends CommonNavigatorAdapter {

    /**
     * Kept by reference, so the navigator sees whatever the list holds when it next reads it.
     */
    private final List<String> titles;
    private final ViewPager viewPager;

    public CommonNavigatorApapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs instead of a NullPointerException.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.ixsadex_color_navigator_title));
        titleView.setSelectedColor(context.getResources().getColor(R.color.ixsadex_color_navigator_title_select));
        titleView.setText(titles.get(index));
        // The size is in scaled pixels, so 15 follows the user's font-size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // index is final and captured by the lambda, so each title opens its own page; tapping the
        // third title calls setCurrentItem(2).
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title text rather than to the whole tab width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.ixsadex_color_navigator_indicator));
        return indicator;
    }
}
