/*
 * Walks a region tree with one screen per level. Each instance lists the children of its own id. A
 * tap on a region that has children opens a new instance for that child, with from and head passed
 * on unchanged. A tap on a leaf posts the choice under the key from and closes the picker.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.adapter.RegionAdapter;
import com.ixsadex.ixsadex.entity.setting.RegionEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.setting.RegisterApi;
import com.ixsadex.ixsadex.ui.lbs.cityselect.CitySelectActivity;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地区: the regions under region "id". A region with regions under it opens the next level;
 * a leaf is posted as EventBusMsg("from", RegionEntity) and closes the whole picker.
 */
@Route(path = "/IXSADEX/SelectRegionActivity", name = "选择地区")
public class SelectRegionActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    public int id;
    public String from;
    public boolean head;

    public List<RegionEntity> regions;
    public RegionAdapter adapter;

    @Override
    public void onInitData() {
        // With no "id" extra the id is 0, and it is sent to the API as it is.
        id = getIntent().getIntExtra("id", 0);
        from = getIntent().getStringExtra("from");
        // head is not used here except to pass it on to the next level.
        head = getIntent().getBooleanExtra("head", false);
        regions = new ArrayList<>();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText("选择地区");
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        // The loading layout stays until the loadRegions callback switches to the success, empty
        // or error layout.
        statusLayoutManager.showLoadingLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RegionAdapter(regions);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadRegions();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field of the same name; the region is read from the data
        // of the adapter that was clicked.
        RegionEntity region = (RegionEntity) adapter.getData().get(position);
        if (region.isChildren()) {
            ARouter.getInstance().build("/IXSADEX/SelectRegionActivity")
                    .withInt("id", region.getId())
                    .withString("from", from)
                    .withBoolean("head", head)
                    .navigation();
        } else {
            // The event is posted before the activities finish. The key is the from value the
            // first screen received, which lets the subscriber tell where the pick came from.
            EventBus.getDefault().post(new EventBusMsg(from, region));
            // Every level of the picker closes, like a leaf picked in DomesticCitySelectFragment.
            ActivityManageUtils.getInstance().finishActivity(CitySelectActivity.class);
            ActivityManageUtils.getInstance().finishActivity(SelectRegionActivity.class);
        }
    }

    /**
     * 加载地区
     */
    private void loadRegions() {
        RegisterApi api = new RegisterApi();
        api.setRegion_id(id);
        api.setBaseCallBack(new IxsaDexCallBack<List<RegionEntity>>() {
            @Override
            public void onSuccess(List<RegionEntity> data) {
                // A null or empty list shows the empty layout and leaves the adapter's data as it
                // was.
                if (data != null && data.size() > 0) {
                    adapter.setNewData(data);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            public void onFail(String msg) {
                // The failure message is shown in the error layout; nothing retries the request
                // here.
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }
}
