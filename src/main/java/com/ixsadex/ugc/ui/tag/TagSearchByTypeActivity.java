/*
 * Hosts a tabbed tag search for one keyword. A ViewPager holds four fragments obtained through
 * ARouter routes: a location-based one followed by three category ones. A MagicIndicator tab strip
 * is bound to the pager so that taps and swipes stay in sync. The keyword arrives as an Intent
 * extra injected in setContentLayout, is copied into each fragment's arguments when the fragment
 * is created, and is also shown in the header text view. The fragments list must exist before
 * onInitView hands it to the pager adapter, and tab titles are matched to pages purely by list
 * position.
 */
package com.ixsadex.ugc.ui.tag;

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
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;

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

@Route(path = "/IXSADEX_UGC/TagSearchByTypeActivity", name = "根据类型搜索TAG")
public class TagSearchByTypeActivity extends BaseActivity {

    @BindView(R2.id.tag_searchbytype_indicator)
    MagicIndicator mIndicator;
    @BindView(R2.id.tag_searchbytype_viewpager)
    ViewPager mViewpager;
    @BindView(R2.id.tag_searchbytype_content)
    TextView mContent;

    /**
     * Adapter over the fragments list; it is created in onInitView, so fragments must already be
     * filled by onInitData.
     */
    BaseFragmentAdpater pagerAdapter;
    List<Fragment> fragments;
    /**
     * Titles pair with the fragments list by index, so index 0 labels the location fragment and
     * indexes 1 to 3 label the type fragments in the order they are added.
     */
    private String[] tabTitles = new String[]{"地点", "品牌", "兴趣", "商品"};
    List<String> tabTitleList = Arrays.asList(tabTitles);

    /**
     * Filled from the "keyword" Intent extra by the injection in setContentLayout, and read when
     * the fragments are built and when the header text is set.
     */
    @Autowired
    public String keyword;

    @Override
    public void onInitData() {
        // Each fragment captures keyword when it is created, so injection must have happened
        // before this runs.
        fragments = new ArrayList<>();
        fragments.add(createLocationFragment());
        // The numbers 5, 6 and 2 are passed to the fragment as its "type" argument, which it sends
        // as search_type and stamps on every result.
        fragments.add(createTypeFragment(5));
        fragments.add(createTypeFragment(6));
        fragments.add(createTypeFragment(2));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        pagerAdapter = new BaseFragmentAdpater(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        initIndicator();
        // Shows the searched keyword in the header; tapping this view closes the screen via
        // onViewClicked.
        mContent.setText(keyword);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injects the autowired keyword before the layout id is returned, so later setup steps see
        // the Intent value.
        ARouter.getInstance().inject(this);
        return R.layout.ugc_activity_tag_search_by_type;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(1);
        // Hides the base title bar; the layout supplies its own close view, which is handled in
        // onViewClicked.
        titleBar.setTitleBarVisible(false);
    }

    /**
     * Builds the category fragment through its ARouter route; for a fragment route, navigation()
     * returns a new instance whose arguments carry keyword and type.
     */
    private Fragment createTypeFragment(int type) {
        return (Fragment) ARouter.getInstance()
                .build("/IXSADEX_UGC/TagByTypeFragment")
                .withString("keyword", keyword)
                .withInt("type", type)
                .navigation();
    }

    /**
     * Same as createTypeFragment but for the location route, which takes only the keyword.
     */
    private Fragment createLocationFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/IXSADEX_UGC/TagByLocationFragment")
                .withString("keyword", keyword)
                .navigation();
    }

    private void initIndicator() {
        mIndicator.setBackgroundResource(R.drawable.ugc_shape_round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the titles list, not the fragments list, so both must stay the
                // same length.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is inset by 1dp above and below inside the navigator height. For
                // example, with a 36dp height at density 2, yOffset is 2px and the line is 72 − 4
                // = 68px tall, forming a white pill inside the rounded background.
                float height = context.getResources().getDimension(R.dimen.ugc_common_navigator_height);
                float yOffset = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(height - 2 * yOffset);
                indicator.setRoundRadius(6f);
                indicator.setYOffset(yOffset);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The clip title draws grey text that turns black where the white indicator passes
                // under it. The badge wrapper holds it so a badge could be attached to the tab.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitleList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#889199"));
                clipPagerTitleView.setClipColor(Color.BLACK);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index is the tab position, which equals the page index
                        // because titles and fragments share their order.
                        mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding lets pager scroll and page changes drive the indicator's position.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    @OnClick({R2.id.tag_searchbytype_content, R2.id.tag_searchbytype_close})
    public void onViewClicked(View view) {
        final int id = view.getId();
        // Both bound views end the activity the same way.
        if (id == R.id.tag_searchbytype_content) {
            finish();
        } else if (id == R.id.tag_searchbytype_close) {
            finish();
        }
    }
}
