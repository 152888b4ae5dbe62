/*
 * Hosts a music picker screen with a search field and two tabs. Each tab is a separate
 * BGMListFragment built from the same route with the same preselected list, read from the "list"
 * intent extra. onInitView relies on the fragment list and musicList that onInitData creates. An
 * indicator bar is bound to the view pager, so tapping a title switches pages and swiping moves
 * the indicator. Typing forwards the full search text only to the fragment of the current tab, and
 * the music button opens the local music screen.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseFragment;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;

import java.io.Serializable;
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

@Route(path = "/IXSADEX_UGC/UGCBGMSelectActivity", name = "选取歌曲")
public class UGCBGMSelectActivity extends BaseActivity {

    @BindView(R2.id.bgmselect_search)
    public EditText mSearch;
    @BindView(R2.id.bgmselect_magicindicator)
    public MagicIndicator mIndicator;
    @BindView(R2.id.bgmselect_viewpager)
    public ViewPager mViewpager;
    public List<Fragment> fragments;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * getCount reads titleList, while onInitView adds exactly two fragments, so titles and pages
     * line up only while both counts stay at two.
     */
    public String[] titles = {"推荐歌曲", "热门歌曲"};
    public List<String> titleList = Arrays.asList(titles);

    public List<MusicEntity> musicList;

    @Override
    public void onInitData() {
        fragments = new ArrayList<>();
        // musicList is null when the extra is missing, and it is then passed on unchanged to each
        // tab.
        musicList = (List<MusicEntity>) getIntent().getSerializableExtra("list");
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ugc_activity_bgmselect;
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.getCenterTextView().setText("选取音乐");
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        configureWindow();
        // Both tabs get identical arguments, so they start with the same content.
        fragments.add(getFragment());
        fragments.add(getFragment());
        pagerAdapter = new BaseFragmentAdpater(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        mSearch.addTextChangedListener(searchWatcher);
    }

    /**
     * Every edit reruns the search of the shown tab with the full current text of the field.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The cast requires every page to be a BGMListFragment. Only the current page is filtered,
        // so the other tab keeps its last results until it is shown and the text changes again.
        @Override
        public void afterTextChanged(Editable s) {
            ((BGMListFragment) fragments.get(mViewpager.getCurrentItem())).onSearch(getTextByView(mSearch));
        }
    };

    public BaseFragment getFragment() {
        // The list travels as a Serializable under "mSelect", which BGMListFragment.initData reads
        // back with getSerializable; it came from getSerializableExtra, so the cast holds.
        return (BaseFragment) ARouter.getInstance().build("/IXSADEX_UGC/BGMListFragment")
                .withSerializable("mSelect", (Serializable) musicList)
                .navigation();
    }

    private void configureWindow() {
        mIndicator.setBackgroundResource(R.drawable.ugc_shape_round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line fills the bar height minus a 1dp border at top and bottom and is offset
                // by that border; at density 3 with a 40px bar, the border is 3px and the line is
                // 34px high.
                float height = context.getResources().getDimension(R.dimen.ugc_common_navigator_height);
                float border = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(height - 2 * border);
                indicator.setRoundRadius(6);
                indicator.setYOffset(border);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                // The title text is gray with black as its clip color, and the badge wrapper is
                // given no badge here.
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextColor(Color.parseColor("#889199"));
                simplePagerTitleView.setClipColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each click handler captures its own title's position.
                        mViewpager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager so page scrolls and selection move it.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }


    @OnClick({R2.id.bgmselect_music, R2.id.bgmselect_collect})
    public void onViewClicked(View view) {
        // Opens the local music route with no extras, so the preselected list is not passed on.
        if (view.getId() == R.id.bgmselect_music) {
            ARouter.getInstance().build("/IXSADEX_UGC/LocalMusicActivity").navigation();
        }
    }
}
