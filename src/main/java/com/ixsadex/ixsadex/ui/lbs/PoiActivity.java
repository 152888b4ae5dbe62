/*
 * Lets the user pick a point of interest and hands it back to the caller as a PoiInfo under the
 * POI extra with RESULT_OK. The list header shows the current address from a location lookup.
 * Below it, a RecyclerView pages through nearby-search results for the typed keyword. Typing, the
 * keyboard search action and load-more requests all go through PoiLocationPermissions, and results
 * arrive in onGetPoiResult, which replaces or appends list data depending on pageIndex. pageIndex,
 * latitude and longitude are shared state: a zero pageIndex makes the next result replace the
 * list, and zero coordinates mean there is no location fix yet.
 */
package com.ixsadex.ixsadex.ui.lbs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.lbs.PoiAdapter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.BaiduMapLocateUtil;
import com.ixsadex.baselib.utils.IntentUtils;
import com.ixsadex.baselib.utils.LogUtils;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.location.poi.PoiLocationPermissions;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * POI选择
 */
@RuntimePermissions
public class PoiActivity extends BaseActivity implements OnGetPoiSearchResultListener,
        BaseQuickAdapter.RequestLoadMoreListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.poisearch_input)
    public EditText mInput;
    @BindView(R.id.poisearch_recycler)
    public RecyclerView recyclerView;

    /**
     * Backing list for the adapter; it is created in onInitData and passed to the adapter in
     * onInitView.
     */
    public List<PoiInfo> poiList;
    public PoiAdapter adapter;
    /**
     * Created in onInitView and released in onDestroy, whose null check covers the case where
     * onInitView never ran.
     */
    public PoiSearch poiSearch = null;
    /**
     * Zero-based page for the next nearby search; 0 makes the result replace the list, and higher
     * values append to it.
     */
    public int pageIndex = 0;
    /**
     * Current fix; searchNearbyProcess treats a zero in either coordinate as no fix and locates
     * before searching.
     */
    public double latitude;
    public double longitude;
    /**
     * Header views, set in configureWindow; the tag on addressView holds the city once
     * onGetLocation completes.
     */
    public TextView addressView;
    public TextView locationView;
    public TextView noLocationView;

    public static final int POI_CODE = 0x101;
    /**
     * Extra key under which every exit path that returns a choice puts the chosen PoiInfo in the
     * result Intent.
     */
    public static final String POI = "poi_search_result";

    @Override
    public void showTitle(CommonTitleBar mTitleBar) {
        super.showTitle(mTitleBar);
        mTitleBar.setStatusBarMode(1);
        mTitleBar.setTitleBarVisible(false);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_poi;
    }

    @Override
    public void onInitData() {
        poiList = new ArrayList<>();
    }

    /**
     * Inflates the list header with three tap targets: the locate label asks for location again,
     * the opt-out label returns a PoiInfo named with the do-not-show string, and a tap anywhere
     * else returns the current address. Each returning path sets RESULT_OK and finishes.
     */
    private View configureWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.ixsadex_view_poi_head, null);
        addressView = view.findViewById(R.id.poi_view_head_addres);
        locationView = (TextView) view.findViewById(R.id.poi_view_head_loaction);
        noLocationView = (TextView) view.findViewById(R.id.poi_view_head_no);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiLocationPermissions.requestLocation(PoiActivity.this);
            }
        });
        noLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setName(getResources().getString(R.string.ixsadex_poi_do_not_show_positioning));
                Intent intent = new Intent();
                intent.putExtra(POI, poiInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address text becomes the name and the city tag goes into the province field;
                // before the first fix there is no tag, so province stays unset.
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setName(getTextByView(addressView));
                if(addressView.getTag() != null){
                    poiInfo.setProvince((String)addressView.getTag());
                }

                Intent intent = new Intent();
                intent.putExtra(POI, poiInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        return view;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiAdapter(poiList);
        // Added before any data arrives, so the header stays above every page of results.
        adapter.addHeaderView(configureWindow());
        adapter.setEnableLoadMore(true);
        // Binds load more to this RecyclerView, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        mInput.setOnEditorActionListener(this);
        mInput.addTextChangedListener(inputWatcher);
        // Both permission-gated actions are requested as soon as the view exists, before the user
        // types anything.
        PoiLocationPermissions.requestLocation(this);
        PoiLocationPermissions.requestSearch(this);
    }

    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit restarts at page 0, so the next result replaces the list instead of
            // appending to results for the old keyword.
            pageIndex = 0;
            PoiLocationPermissions.requestSearch(PoiActivity.this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Same restart as an edit, plus hiding the keyboard. Returning true consumes the search
        // action; any other action returns false and gets default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageIndex = 0;
            PoiLocationPermissions.requestSearch(this);
            InputMethodManager imm = (InputMethodManager) mInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @OnClick(R.id.poisearch_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns the clicked PoiInfo with the fields the search filled in, unlike the header
        // paths that build a new one.
        PoiInfo poiInfo = (PoiInfo) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra(POI, poiInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
        poiSearch.searchPoiDetail(new PoiDetailSearchOption()
                .poiUids(poiInfo.uid));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // The load-more spinner is closed first, so an empty page does not leave it spinning.
        if (adapter.isLoading())
            adapter.loadMoreComplete();
        if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
            if (pageIndex == 0) {
                adapter.setNewData(poiResult.getAllPoi());
            } else {
                adapter.addData(poiResult.getAllPoi());
            }
            // Example: with 3 total pages, pages 0 and 1 leave load more on; on page 2, 2 + 1 >= 3
            // ends it.
            if (pageIndex + 1 >= poiResult.getTotalPageNum()) {
                adapter.loadMoreEnd();
            }
        } else if (pageIndex == 0) {
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the search, so searchNearbyProcess asks for the following page with the
        // current keyword.
        pageIndex++;
        PoiLocationPermissions.requestSearch(this);
    }

    /**
     * POI周边搜索
     **/
    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void searchNearbyProcess() {
        // Without a fix, this starts a location request that re-enters this method once
        // coordinates arrive. The search below waits until then.
        if (latitude == 0 || longitude == 0) {
            BaiduMapLocateUtil.locate(this, new BaiduMapLocateUtil.OnLocateCompletedListener() {
                @Override
                public void onLocateCompleted(double latitude, double longitude, BDLocation bdLocation) {
                    PoiActivity.this.latitude = latitude;
                    PoiActivity.this.longitude = longitude;
                    PoiLocationPermissions.requestSearch(PoiActivity.this);
                }
            });
            return;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        // The same trimmed keyword goes to both the adapter and the query, so the adapter's string
        // matches what the results answer.
        String keyWords = mInput.getText().toString().trim();
        adapter.setStr(keyWords);
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyWords)
                .location(latLng)
                .radius(100000000)
                .pageNum(pageIndex)
                .radiusLimit(false)
                .scope(2);
        poiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int code,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Without this forward, the user's answer to the permission dialog would not reach
        // PoiLocationPermissions.
        PoiLocationPermissions.handlePermissionResult(this, code, grantResults);
    }

    /**
     * 定位当前地址
     **/
    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onGetLocation() {
        // Shows a positioning placeholder until the callback fills in the street address and
        // stores the city as the tag that the header click later reads as province.
        addressView.setText(getResources().getString(R.string.ixsadex_poi_positioning));
        BaiduMapLocateUtil.locate(this, new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double latitude, double longitude, BDLocation bdLocation) {
                LogUtils.d(bdLocation.getAddrStr());

                String address=bdLocation.getAddrStr();
                String city = bdLocation.getCity();
                String adcode=bdLocation.getAddress().adcode;

                addressView.setText(address);
                addressView.setTag(bdLocation.getCity());
                LogUtils.d("location.getCity()"+city+"location.getCityCode()"+bdLocation.getCityCode());
                LogUtils.d("location.adcode()"+adcode+"location.getAdCode()"+bdLocation.getAdCode());
            }
        });
    }

    /**
     * 拒绝授予定位权限
     **/
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    public void showDeniedForLocation() {
        ToastUtils.showShort("拒绝授予权限");
    }

    /**
     * 弹出权限申请理由
     **/
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onShowRationaleForPermissions(PermissionRequest request) {
        // Continue goes ahead with the pending permission request; Cancel drops it.
        new AlertDialog.Builder(this).setMessage("请授予权限")
                .setPositiveButton("继续", (dialog, which) ->
                        request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel()).show();

    }

    /**
     * 勾选了权限申请自动拒绝
     **/
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    public void showNeverAskForLocation() {
        // The system will no longer show the permission dialog, so the app's settings page is
        // opened for the user to grant it there.
        IntentUtils.launchAppDetailsSettings();
        ToastUtils.showShort("拒绝授予并不再询问权限");
    }
}
