/*
 * Shows one page of the city picker as a letter-indexed list of regions under `id`, with a side
 * index bar, sticky letter headers and an adapter that all share the same items list. loadData
 * fetches the regions and turns each into a city row. For id 7 it also collects hot cities by
 * name, and buildSections prepends a hot-city section and, when Positioning is set, a locating
 * section. The locating row is then filled by a location result that arrives after a fine-location
 * permission check. Tapping a row either opens the next region level or posts the choice tagged
 * with `from` and closes CitySelectActivity. initData must create the lists before initView hands
 * items to the adapter and decoration.
 */
package com.ixsadex.ixsadex.ui.lbs.cityselect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.lbs.CitySelectAdapter;
import com.ixsadex.ixsadex.entity.lbs.CitySelectEntity;
import com.ixsadex.ixsadex.entity.setting.RegionEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.setting.RegisterApi;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.baselib.utils.BaiduMapLocateUtil;
import com.ixsadex.baselib.utils.IntentUtils;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.SideBar.IndexBar.widget.IndexBar;
import com.ixsadex.baselib.widget.SideBar.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * @className DomesticCitySelectFragment
 * @describe 国内
 */
@Route(path = "/IXSADEX/DomesticCitySelectFragment", name = "选择城市-国内")
@RuntimePermissions
public class DomesticCitySelectFragment extends LazyFragment {

    @BindView(R.id.cityselect_domenstic_indexBar)
    public IndexBar mIndexBar;

    @BindView(R.id.cityselect_domenstic_recycler)
    public RecyclerView mRecycler;

    @BindView(R.id.cityselect_domenstic_hint)
    public TextView mHint;

    /**
     * The same list object is passed to the adapter, decoration and index bar, so loads clear and
     * refill it rather than replacing it.
     */
    public List<CitySelectEntity> items;

    /**
     * Section entries (type 1) that buildSections prepends to items ahead of the region rows.
     */
    public List<CitySelectEntity> sections;

    /**
     * This is initialised here and cleared on each load; it is filled only when id is 7.
     */
    public List<CitySelectEntity> hotCities = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    public SuspensionDecoration decoration;

    public CitySelectAdapter adapter;

    @Autowired
    public String from;

    /**
     * The region whose children are loaded; the value 7 also enables hot-city and locating
     * sections.
     */
    @Autowired
    public int id;

    @Autowired
    public boolean Positioning;

    /**
     * 重新构造数据源
     */
    private void buildSections() {
        // The locating section wraps a single type-2 placeholder row, and the permission request
        // that follows ends in onGetLocation overwriting that row.
        if (Positioning && id == 7) {
            List<CitySelectEntity> locate = new ArrayList<>();
            locate.add(new CitySelectEntity(17, "定位中", 2));
            sections.add(new CitySelectEntity(locate, "定位城市", "定", 1));
            DomesticCitySelectFragmentPermissionsDispatcher.onGetLocationWithPermissionCheck(this);
        }

        // When at least one hot city matched, the sections are inserted at index 0 of items, so
        // the locating section (if any) comes first, then hot cities, then the regions.
        if (hotCities.size() != 0) {
            sections.add(new CitySelectEntity(hotCities, "热门城市", "热", 1));
            items.addAll(0, sections);
        }
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        sections = new ArrayList<>();
    }

    @Override
    public int initLayoutRes() {
        // Injection runs before the layout is inflated, so id, from and Positioning are ready
        // before loadData reads id.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_fragment_cityselect_domestic;
    }

    @Override
    public void initView() {
        // layoutManager is kept in a field because the index bar uses it to scroll the list to a
        // tapped letter.
        mRecycler.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        adapter = new CitySelectAdapter(items);
        mRecycler.setAdapter(adapter);

        // The decoration reads the same items list to draw the sticky letter headers over the
        // rows.
        decoration = new SuspensionDecoration(getContext(), items);
        decoration.setColorTitleBg(0xffffffff);
        decoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        decoration.setColorTitleFont(0xff889199);
        // No header rows sit before the data, so adapter positions match items indexes one to one.
        decoration.setHeaderViewCount(0);
        mRecycler.addItemDecoration(decoration);

        // While the index bar is pressed, mHint shows the current letter.
        mIndexBar.setmPressedShowTextView(mHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(0);

        adapter.setOnClickCityListener(new CitySelectAdapter.onClickCityListener() {
            @Override
            public void onClickCity(CitySelectEntity bean) {
                // A region with children opens the next level with this row's id; a leaf region
                // ends the picker.
                if (bean.isChildren()) {
                    ARouter.getInstance().build("/IXSADEX/SelectRegionActivity")
                            .withInt("id", bean.getId())
                            .withString("from", from)
                            .withBoolean("head", false)
                            .navigation();
                } else {
                    RegionEntity regionEntity = new RegionEntity();
                    regionEntity.setName(bean.getName());
                    regionEntity.setId(bean.getId());
                    // The choice goes out as a RegionEntity carrying only a name and an id, tagged
                    // with from so the receiver can match it to its request.
                    EventBus.getDefault().post(new EventBusMsg(from, regionEntity));
                    // This finishes the host activity, which closes every tab at once.
                    ActivityManageUtils.getInstance().finishActivity(CitySelectActivity.class);
                }
            }

            @Override
            public void onClicklocate() {
                // Tapping the locating row re-runs the permission check and location request.
                DomesticCitySelectFragmentPermissionsDispatcher.onGetLocationWithPermissionCheck(DomesticCitySelectFragment.this);
            }
        });
    }

    @Override
    public void loadData() {
        // The network request runs only when the lazy fragment triggers loadData, not in initView.
        loadRegions();
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void onGetLocation() {
        // The callback edits the data in place, assuming the first adapter item is the locating
        // section with at least one child row.
        BaiduMapLocateUtil.locate(getActivity(), new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double latitude, double longitude, BDLocation bdLocation) {
                if (adapter != null && adapter.getData().size() > 0) {
                    CitySelectEntity entity = adapter.getData().get(0);
                    entity.getCityList().get(0).setName(bdLocation.getCity());
                    // Integer.valueOf throws NumberFormatException when the city code is null or
                    // not a number.
                    entity.getCityList().get(0).setId(Integer.valueOf(bdLocation.getCityCode()));
                    adapter.notifyItemChanged(0);
                }
            }
        });
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        DomesticCitySelectFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION})
    public void onShowRationaleForPermissions(final PermissionRequest request) {
        // Continue re-issues the request; Cancel ends it as a denial.
        new AlertDialog.Builder(getContext())
                .setMessage("请授予权限")
                .setPositiveButton("继续", (dialog, button) -> request.proceed())
                .setNegativeButton("取消", (dialog, button) -> request.cancel())
                .show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    public void showDeniedForLocation() {
        ToastUtils.showShort("拒绝授予权限");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    public void showNeverAskForLocation() {
        // When the system will no longer prompt, the app's settings screen is opened so the user
        // can grant the permission there.
        IntentUtils.launchAppDetailsSettings();
        ToastUtils.showShort("拒绝授予并不再询问权限");
    }

    /**
     * Adds the entity only when id is 7 and its name is one of the listed cities. Listed names
     * break out of the switch to the add below, and every other name returns early; for example
     * "北京" is added while any unlisted name is skipped.
     */
    private void addIfHotCity(CitySelectEntity entity) {
        if(id == 7 && entity.getName() != null){
            switch (entity.getName()){
                case "北京":
                case "上海":
                case "广州":
                case "深圳":
                case "杭州":
                case "苏州":
                case "武汉":
                case "成都":
                case "重庆":
                    break;

                    default:
                        return;
            }
            hotCities.add(entity);
        }
    }

    /**
     * 加载地址
     */
    private void loadRegions() {
        // The request asks for the children of region id, and ToHttp sends it; a failure leaves
        // the current list unchanged.
        RegisterApi api = new RegisterApi();
        api.setRegion_id(id);
        api.setBaseCallBack(new IxsaDexCallBack<List<RegionEntity>>() {
                    @Override
                    public void onSuccess(List<RegionEntity> data) {
                        // Both lists are cleared first so a repeated load replaces the rows
                        // instead of appending them.
                        items.clear();
                        hotCities.clear();
                        for (RegionEntity regionEntity : data) {
                            CitySelectEntity bean = new CitySelectEntity();
                            // Type 2 marks a city row, matching the locating placeholder, while
                            // section entries use type 1.
                            bean.setType(2);
                            bean.setId(regionEntity.getId());
                            bean.setName(regionEntity.getName());
                            bean.setChildren(regionEntity.isChildren());
                            items.add(bean);
                            addIfHotCity(bean);
                        }
                        // Sections are built only after the loop, because the hot-city section
                        // needs every hot city collected first.
                        buildSections();
                        // Sorting comes before the index bar, decoration and adapter are
                        // refreshed, so all three see the same final order.
                        mIndexBar.getDataHelper().sortSourceDatas(items);
                        mIndexBar.setmSourceDatas(items).invalidate();
                        decoration.setmDatas(items);
                        adapter.setNewData(items);
                    }

                    @Override
                    public void onFail(String toast) {

                    }
                })
                .ToHttp();
    }
}
