/*
 * Onboarding screen that shows four guide images as horizontal pages in a RecyclerView, which
 * snaps to page starts, with a four-dot circle indicator below it. onInitData fills the image
 * list. onInitView builds the list and adds a scroll listener that tells FragmentContainerHelper
 * which page has settled. configureWindow attaches the indicator to that helper. The back key does
 * nothing while this screen is shown.
 */
package com.ixsadex.ixsadex.ui.system;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.UserGuideAdapter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.StartSnapHelper;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

@Route(path = "/IXSADEX/WelcomeGuideActivity", name = "引导页")
public class WelcomeGuideActivity extends BaseActivity {
    @BindView(R.id.welcome_guide_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.welcome_guide_indicator)
    public MagicIndicator mIndicator;

    /**
     * Links scroll events to the indicator: calling handlePageSelected on it moves the highlighted
     * dot.
     */
    public FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();

    public List<Integer> guideImages;
    public StartSnapHelper snapHelper;
    public UserGuideAdapter adapter;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_welcome_guide;
    }

    @Override
    public void onInitData() {

        // Drawable resource ids in display order. The count has to stay equal to the circle count
        // set in configureWindow.
        guideImages = new ArrayList<>();
        guideImages.add(R.mipmap.ixsadex_ic_guide_01);
        guideImages.add(R.mipmap.ixsadex_ic_guide_02);
        guideImages.add(R.mipmap.ixsadex_ic_guide_03);
        guideImages.add(R.mipmap.ixsadex_ic_guide_04);


    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

        // The null check limits list setup to the first call, so a repeated onInitView does not
        // attach a second snap helper or adapter. The indicator below is still rebuilt on every
        // call.
        if (snapHelper == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            snapHelper = new StartSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            // The adapter receives guideImages, so onInitData must have filled the list before
            // this point.
            adapter = new UserGuideAdapter(guideImages);
            recyclerView.setAdapter(adapter);


            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // The indicator updates only when one page fills the viewport, as after a
                        // snap settles. For example, mid-swipe between pages 1 and 2 gives first 1
                        // and last 2, so nothing is updated.
                        if (lastPosition == firstPosition) {
                            fragmentContainerHelper.handlePageSelected(firstPosition, false);
                        }

                    }
                }
            });
        }


        configureWindow();
    }

    @Override
    public void showTitle(CommonTitleBar barView) {
        super.showTitle(barView);
        barView.setTitleBarVisible(false);
    }

    @Override
    public void onBackPressed() {

    }

    private void configureWindow() {


        CircleNavigator circleNavigator = new CircleNavigator(this);
        // Four circles match the four guide images, so changing the number of images means
        // changing this value too.
        circleNavigator.setCircleCount(4);
        circleNavigator.setCircleColor(Color.RED);
        mIndicator.setNavigator(circleNavigator);
        fragmentContainerHelper.attachMagicIndicator(mIndicator);


    }


}
