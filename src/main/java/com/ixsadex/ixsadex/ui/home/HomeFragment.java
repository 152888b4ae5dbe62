/*
 * Builds the home screen: three child fragments in a ViewPager under a MagicIndicator title strip,
 * where the third tab's label shows a stored home location. initData fills the titles and
 * fragments, initView sizes the status bar spacer and wires the navigator, adapter and pager, and
 * loadData starts a location request only when no location is stored. The shared titles list is
 * the only source of tab labels, and location fixes and region events from EventBus overwrite its
 * index 2 and refresh the navigator. Tapping the already selected first or third tab opens a
 * follow-type popup or a city picker.
 */
package com.ixsadex.ixsadex.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.setting.RegionEntity;
import com.ixsadex.ixsadex.widget.paertitleview.FollowTitleView;
import com.ixsadex.ixsadex.widget.paertitleview.ScaleTransitionPagerTitleView;
import com.ixsadex.ixsadex.widget.popup.FollowTypeSelectPopup;
import com.ixsadex.baselib.base.BaseFragment;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.BaiduMapLocateUtil;
import com.ixsadex.baselib.utils.IntentUtils;
import com.ixsadex.baselib.utils.LocationUtils;
import com.ixsadex.baselib.utils.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;

import app.location.home.HomeLocationPermissions;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页
 */
@RuntimePermissions
public class HomeFragment extends LazyFragment {
    /**
     * The same string is passed as "from" to the city picker in showPopup and matched as the event
     * message in onMainEvent.
     */
    public static final String FROM = "SELECT_REGION_FROM_HOME";
    /**
     * Tab labels, read by the navigator adapter through getTitles; index 2 is replaced in place,
     * so the list must hold at least three entries.
     */
    public List<String> titles;
    @BindView(R.id.home_status_bar)
    public LinearLayout mStatusBar;
    @BindView(R.id.home_title_trophy)
    public ImageView mTrophy;
    @BindView(R.id.home_title_bar)
    public RelativeLayout mTitleBar;
    @BindView(R.id.home_magicindicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.home_viewpager)
    public ViewPager mViewpager;
    /**
     * Pages in tab order, with indexes matching titles: 0 comes from the follow-feed route, 1 is
     * FindFeedFragment and 2 is LocalFeedFragment.
     */
    public List<Fragment> fragments;

    public BaseFragmentAdpater adapter;

    /**
     * Created on the first qualifying tap in showPopup and reused after that.
     */
    public FollowTypeSelectPopup followTypePopup;

    public CommonNavigator navigator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMainEvent receives messages for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_home;
    }

    @Override
    public void initData() {
        // Copied into an ArrayList so later set calls change a list owned by this fragment, not
        // one backed by the resource array.
        titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_home_title)));
        // The third label comes from the stored home location, with the resource label passed as
        // the argument.
        titles.set(2, IxsaDexSPUtil.getHomeLocation(titles.get(2)));
        fragments = new ArrayList<>();
        // The router result is cast to BaseFragment, so the cast fails if this route resolves to
        // anything else.
        fragments.add((BaseFragment) ARouter.getInstance().build("/IXSADEX/FollowFeedFragment").withBoolean("login", true).navigation());
        fragments.add(new FindFeedFragment());
        fragments.add(new LocalFeedFragment());
    }

    @Override
    public void initView() {
        adjustStatusBarHeight();
        initNavigator();
        // Must run after initNavigator, which sets the adapter; page 1 opens first, so the actions
        // in showPopup need the user to switch tabs first.
        mViewpager.setCurrentItem(1);
    }

    @Override
    public void loadData() {
        // Called with an empty argument; an empty result is taken as "no location yet", and only
        // then is the location flow started.
        final String location = IxsaDexSPUtil.getHomeLocation("");
        if (TextUtils.isEmpty(location)) {
            HomeLocationPermissions.requestLocation(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Called directly, outside the permission flow, to release LocationUtils when the fragment
        // is destroyed.
        onGetLocationUnregister();
    }

    private void initNavigator() {
        navigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, not fragments; both hold three entries after initData.
                return getTitles(HomeFragment.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line's width follows the title text; the corner radius is 6.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.WHITE);
                indicator.setRoundRadius(6);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Both states use the same color, so color does not mark the selected tab.
                titleView.setNormalColor(Color.WHITE);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setText(getTitles(HomeFragment.this).get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // showPopup runs before setCurrentItem and so sees the previous page: tapping tab
                // 0 while on page 1 only switches pages, and tapping it again while on page 0
                // opens the popup.
                titleView.setOnClickListener(v -> {
                    showPopup(titleView, index);
                    mViewpager.setCurrentItem(index);
                });

                // Only the two tabs that have extra actions in showPopup get the image marker.
                if (index == 0 || index == 2) {
                    titleView.setShowImage();
                }
                return titleView;
            }
        };

        navigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(navigator);

        // The child fragment manager keeps the pages nested inside this fragment.
        adapter = new BaseFragmentAdpater(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // Binding happens after both the navigator and the adapter are set, so page scrolls and
        // selection drive the indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }

    private void adjustStatusBarHeight() {
        // The cast assumes the spacer's parent is a LinearLayout; its height is set to the status
        // bar height from the base class.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        mStatusBar.setLayoutParams(layoutParams);
    }


    @OnClick({R.id.home_search, R.id.home_title_trophy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search:
                ARouter.getInstance().build("/IXSADEX/Search").navigation();
                break;
            case R.id.home_title_trophy:
                // The cast requires the host activity to be an AppCompatActivity.
                TipDialog.show((AppCompatActivity) getActivity(), "排位赛尚未开启", TipDialog.TYPE.WARNING);
                break;
        }
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void onGetLocation() {
        // On a fix, the city becomes the third title and the navigator redraws its labels; the
        // city is then stored, so initData shows it later and loadData skips the request.
        BaiduMapLocateUtil.locate(getActivity(), new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double latitude, double longitude, BDLocation location) {
                // Reads the stored location with the new city as the argument, before
                // setHomeLocation below overwrites it.
                titles.set(2, IxsaDexSPUtil.getHomeLocation(location.getCity()));
                navigator.notifyDataSetChanged();
                IxsaDexSPUtil.setHomeLocation(location.getCity());
            }
        });
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void onGetLocationUnregister() {
        LocationUtils.unregister();
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onShowRationaleForPermissions(final PermissionRequest request) {
        // Continue proceeds with the permission request, and cancel ends it.
        new AlertDialog.Builder(getContext()).setMessage("请授予权限")
                .setPositiveButton("继续", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel()).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        HomeLocationPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    public void showDeniedForCamera() {
        ToastUtils.showShort("拒绝授予权限");
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    public void showNeverAskForCamera() {
        // Opens the app's details settings, because the system will no longer prompt for this
        // permission.
        IntentUtils.launchAppDetailsSettings();
        ToastUtils.showShort("拒绝授予并不再询问权限");
    }

    /**
     * Static accessor used by the anonymous navigator adapter in initNavigator.
     */
    public static List<String> getTitles(HomeFragment fragment) {
        return fragment.titles;
    }

    public void showPopup(FollowTitleView titleView, int position) {
        // Acts only when the tapped tab was already the current page.
        if (mViewpager.getCurrentItem() == 0 && position == 0) {
            // The listener is attached once, at creation; it posts the chosen type and hides the
            // title image when the popup is dismissed.
            if (null == followTypePopup) {
                followTypePopup = new FollowTypeSelectPopup(getContext());
                followTypePopup.setOnClickTypeListenter(new FollowTypeSelectPopup.onClickTypeListenter() {
                    @Override
                    public void onClickType(int type) {
                        // The type travels as the event's object; onMainEvent in this class
                        // ignores this message through its default case.
                        EventBusMsg eventBusMsg = new EventBusMsg("首页关注类型选择");
                        eventBusMsg.setObject(type);
                        EventBus.getDefault().post(eventBusMsg);
                    }

                    @Override
                    public void onDismiss() {
                        titleView.imageHide();
                    }
                });
            }
            // The image is shown before the popup opens and is hidden again by onDismiss.
            titleView.imageShow();
            followTypePopup.showPopupWindow(mTitleBar);
        }

        if (mViewpager.getCurrentItem() == 2 && position == 2) {
            // Passes "from" equal to FROM, the message onMainEvent matches when a region comes
            // back.
            ARouter.getInstance().build("/IXSADEX/CitySelectActivity").withString("from", "SELECT_REGION_FROM_HOME").withBoolean("head", true).navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg eventBusMsg) {
        String msg = eventBusMsg.getMsg();
        // Every EventBusMsg arrives here, including the follow-type messages this fragment posts;
        // only the region message is handled.
        switch (msg) {
            case "SELECT_REGION_FROM_HOME":
                // For this message the object must be a RegionEntity, or the cast fails.
                RegionEntity region = (RegionEntity) eventBusMsg.getObject();
                titles.set(2, region.getName());
                // getNavigator returns the CommonNavigator stored in navigator by initNavigator.
                mMagicIndicator.getNavigator().notifyDataSetChanged();

                // Storing the name and id means initData shows this region next time and loadData
                // skips the location request.
                IxsaDexSPUtil.setHomeLocation(region.getName());
                IxsaDexSPUtil.setHomeLocationId(region.getId());
                break;
            default:
                break;
        }
    }
}
