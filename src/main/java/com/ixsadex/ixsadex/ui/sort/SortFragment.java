/*
 * Hosts the category screen: a tab strip of titles above a ViewPager holding the goods and brand
 * category fragments, plus a status-bar spacer and search and trophy buttons. initData builds the
 * fragment list and reads the titles, then initView sizes the spacer and wires the tab strip to
 * the pager. The navigator adapter draws one title per entry in titles and switches the pager when
 * a title is tapped, while ViewPagerHelper keeps the tab strip in step when the pager is swiped.
 */
package com.ixsadex.ixsadex.ui.sort;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.base.LazyFragment;
import com.kongzue.dialog.v3.TipDialog;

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

public class SortFragment extends LazyFragment {

    @BindView(R.id.sort_status_bar)
    LinearLayout mStatusBar;


    @BindView(R.id.homesort_title_trophy)
    ImageView mTrophy;

    @BindView(R.id.sort_magicindicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.sort_viewpager)
    ViewPager mViewpager;

    private List<String> titles;
    private List<Fragment> fragments;
    private BaseFragmentAdpater pagerAdapter;


    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_sort;
    }

    @Override
    public void initData() {

        fragments = new ArrayList<>();
        // Page order must match the order of R.array.ixsadex_sort_title. The indicator counts titles
        // while the pager counts fragments, so both lists must have the same length.
        fragments.add(new GoodsSortFragment());
        fragments.add(new BrandSortFragment());

        // Copies the string array resource into a list so the navigator adapter can read its size
        // and its entries by position.
        titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_sort_title)));
    }


    @Override
    public void initView() {
        adjustStatusBar();
        initIndicator();

    }

    private void initIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is as wide as the selected title's text rather than the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.ixsadex_color_sort_title_indicator_select));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.ixsadex_color_sort_title_text));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.ixsadex_color_sort_title_text_select));
                colorTransitionPagerTitleView.setText(titles.get(position));
                // Titles are 15sp (TypedValue.COMPLEX_UNIT_SP) and follow the user's
                // font scale.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewpager.setCurrentItem(position);

                    }
                });

                return colorTransitionPagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);


        // The child fragment manager keeps the page fragments nested under this fragment rather
        // than under the activity.
        pagerAdapter = new BaseFragmentAdpater(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);

        // Links pager scrolling and page selection to the indicator, so swiping moves the
        // underline and the title colors as well.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }

    @Override
    public void loadData() {

    }


    private void adjustStatusBar() {
        // The cast requires the spacer's parent to be a LinearLayout; setting the params again
        // makes the new height, taken from getStatusBarHeight, take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        mStatusBar.setLayoutParams(layoutParams);
    }


    @OnClick({R.id.homesort_title_search, R.id.homesort_title_trophy})
    public void onViewClicked(View view) {
        // Both buttons reach this one handler, which tells them apart by view id.
        switch (view.getId()) {
            case R.id.homesort_title_search:
                ARouter.getInstance().build("/IXSADEX/Search").navigation();
                break;
            case R.id.homesort_title_trophy:

                // The trophy button only shows a warning tip with a fixed message; the cast
                // requires the host activity to be an AppCompatActivity.
                TipDialog.show((AppCompatActivity) getActivity(), "排位赛尚未开启", TipDialog.TYPE.WARNING);

                break;
        }
    }
}
