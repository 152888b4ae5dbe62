/*
 * Lets the user choose shop decorations by category. Five ComponentsFragment tabs for types 1, 3,
 * 4, 5 and 6 sit in a ViewPager under a MagicIndicator title strip, and a used item reaches this
 * fragment through setImageView. setImageView records the choice in selections by type and draws
 * it on the host ShopHomeActivity's shop view. Choosing a suit (type 1) also selects its parts in
 * the four part tabs, and choosing a part that does not match the stored suit drops the suit. Save
 * first checks that every chosen item can be used, then sends the chosen ids.
 */
package com.ixsadex.ixsadex.ui.shop.decoration;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.decoraion.ComponentsEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.SaveAppearancesApi;
import com.ixsadex.ixsadex.ui.shop.ShopHomeActivity;
import com.ixsadex.ixsadex.ui.shop.base.BaseShopFragment;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

@Route(path = "/IXSADEX/DecorationShopFragment", name = "装扮商店")
public class DecorationShopFragment extends BaseShopFragment {

    @BindView(R.id.decorationshop_magicindicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.decorationshop_viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.decorationshop_time)
    public TextView mTime;
    @BindView(R.id.decorationshop_save)
    public TextView mSave;
    /**
     * Tab titles from a string array. Their count sets the number of indicator titles, and a
     * title's index is used as a pager page, so they must match fragments in number and order.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    public CommonNavigator navigator;
    public BaseFragmentAdpater pagerAdapter;
    /**
     * Current choice per type: 1 for the suit, and 2 to 6 for the single parts handled by
     * setImageView. A later choice of the same type replaces the earlier one, and saveSelection
     * sends only the types present.
     */
    public HashMap<Integer, ComponentsEntity> selections = new HashMap<>();

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_freagment_decorationshop;
    }

    @Override
    public void initData() {
        titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_shop_decoration_title)));
        fragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Tab order fixes the indexes used in setImageView and clearConflictingSelection: index 0
        // holds type 1, and indexes 1 to 4 hold types 3, 4, 5 and 6.
        fragments.add(createComponentsFragment(1));
        fragments.add(createComponentsFragment(3));
        fragments.add(createComponentsFragment(4));
        fragments.add(createComponentsFragment(5));
        fragments.add(createComponentsFragment(6));
        setupViewPager();
    }

    @Override
    public void loadData() {
    }

    private LazyListFragment createComponentsFragment(int id) {
        // The fragment is built through the router so that the "type" argument lands in its
        // arguments, where its injector reads it. The cast requires the route to yield a
        // LazyListFragment.
        LazyListFragment componentsFragment = (LazyListFragment) ARouter.getInstance().build("/IXSADEX/ComponentsFragment").withInt("type", id).navigation();
        return componentsFragment;
    }

    private void setupViewPager() {
        navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles over the full width instead of letting them scroll.
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.ixsadex_color_sort_title_indicator_select));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setEllipsize(null);
                titleView.setPadding(0, 0, 0, 0);
                titleView.setNormalColor(getResources().getColor(R.color.ixsadex_color_sort_title_text));
                titleView.setSelectedColor(getResources().getColor(R.color.ixsadex_color_sort_title_text_select));
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured title position. It equals the pager page because
                        // titles and fragments share their order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        pagerAdapter = new BaseFragmentAdpater(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every tab's page created, so that setSelect calls from setImageView can reach the
        // lists of tabs that are not on screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Links the indicator to the pager, so swiping moves the highlighted title.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick({R.id.decorationshop_close, R.id.decorationshop_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.decorationshop_close:
                onShowExterior();
                break;
            case R.id.decorationshop_save:
                saveSelection();
                break;
        }
    }

    private boolean checkComponentsSatisfied(int id) {
        for (ComponentsEntity entity : selections.values()) {
            // Returns false as soon as a selection with no part list has a parent_id other than
            // id; selections that have a part list are skipped. Example: for id 7, a stored item
            // with an empty part list and parent_id 3 makes the result false.
            if ((entity.getPart_list() == null || entity.getPart_list().size() <= 0) && entity.getParent_id() != id) {
                return false;
            }
        }
        return true;
    }

    // Drops the selected suit when the part of the given type does not belong to it
    private void clearConflictingSelection(int type) {
        // Compares the stored suit's id with the parent_id of the part under type. setImageView
        // has just put that part there, so selections.get(type) is non-null. Clearing tab 0 keeps
        // the suit grid's highlight in step with selections.
        if (selections.get(1) != null && selections.get(1).getId() != selections.get(type).getParent_id()) {
            selections.remove(1);
            ((ComponentsFragment) fragments.get(0)).onClearSelect();
        }
    }


    public void setImageView(int type, ComponentsEntity entity) {
        // Stored before the images are applied, so that the checks at the end see the new part.
        selections.put(type, entity);
        switch (type) {
            // A suit sends its whole part list to the shop view, then asks the four part tabs to
            // select items whose parent_id is the suit's id. Those tabs call back here with their
            // own types, so selections gains the suit's parts.
            case 1:
                ((ShopHomeActivity) getActivity()).mShopview.setShopInfo(entity.getPart_list());
                ((ComponentsFragment) fragments.get(1)).setSelect(entity.getId());
                ((ComponentsFragment) fragments.get(2)).setSelect(entity.getId());
                ((ComponentsFragment) fragments.get(3)).setSelect(entity.getId());
                ((ComponentsFragment) fragments.get(4)).setSelect(entity.getId());
                break;
            // Type 2 takes the extended URL; the other single parts take getUrl.
            case 2:
                ((ShopHomeActivity) getActivity()).mShopview.setBackground(entity.getUrl_extend());
                break;
            case 3:
                ((ShopHomeActivity) getActivity()).mShopview.setRoofAwning(entity.getUrl());
                break;
            case 4:
                ((ShopHomeActivity) getActivity()).mShopview.setAwning(entity.getUrl());
                break;
            case 5:
                ((ShopHomeActivity) getActivity()).mShopview.setWindow(entity.getUrl());
                break;
            case 6:
                ((ShopHomeActivity) getActivity()).mShopview.setWall(entity.getUrl());
                break;
        }
        // Only single parts are checked against the stored suit, so choosing a suit never drops
        // itself.
        if (type != 1) {
            if (!checkComponentsSatisfied(entity.getId())) {
                clearConflictingSelection(type);
            }
        }
    }

    private void saveSelection() {
        for (ComponentsEntity entity : selections.values()) {
            // The first chosen item that cannot be used stops the save with a toast naming it, and
            // nothing is sent.
            if (!entity.isCan_use()) {
                ToastUtils.showShort(entity.getName() + "暂未获得");
                return;
            }
        }
        SaveAppearancesApi saveAppearancesApi = new SaveAppearancesApi();
        // Only types present in selections are set on the request.
        if (selections.containsKey(1)) {
            saveAppearancesApi.setSuit_id(selections.get(1).getId());
        }
        if (selections.containsKey(2)) {
            saveAppearancesApi.setBackground_id(selections.get(2).getId());
        }
        if (selections.containsKey(3)) {
            saveAppearancesApi.setRoof_id(selections.get(3).getId());
        }
        if (selections.containsKey(4)) {
            saveAppearancesApi.setAwning_id(selections.get(4).getId());
        }
        if (selections.containsKey(5)) {
            saveAppearancesApi.setWindow_id(selections.get(5).getId());
        }
        if (selections.containsKey(6)) {
            saveAppearancesApi.setWall_id(selections.get(6).getId());
        }
        // Only success shows a message here; onFail is not overridden.
        saveAppearancesApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("保存成功");
            }
        }).ToHttp();
    }
}
