/*
 * Shows the general settings screen as a list of rows built from the settings the server has
 * stored, and sends each switch change back to it. onInitView shows the loading layout, attaches a
 * SettingAdapter to settingList, then calls configureWindow. configureWindow fetches the settings;
 * on success it refills the list and shows the success layout, and on failure it shows the error
 * layout. A switch toggle reaches postSettingStatus through the adapter listener, and a failed
 * save calls configureWindow again. After onInitData creates settingList, the list is only
 * refilled, never reassigned, so the activity and the adapter share the same list.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.SettingAdapter;
import com.ixsadex.ixsadex.entity.SettingEntity;
import com.ixsadex.ixsadex.entity.setting.NoticeSettingEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.setting.NoticeSettingApi;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/SettingGeneralActivity",name = "通用设置")
public class SettingGeneralActivity extends BaseActivity {
    /**
     * Set by SettingGeneralActivity_ViewBinding. It is also the view given to the status layout
     * manager, so the loading and error layouts take its place.
     */
    @BindView(R.id.settinggeneral_recycler)
    public RecyclerView mRecycler;
    public List<SettingEntity> settingList;
    public SettingAdapter adapter;
    @Override
    public int setContentLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_setting_general;
    }

    @Override
    public void onInitData() {
        settingList = new ArrayList<>();

    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        // The loading layout stays up until a configureWindow callback swaps in the success or
        // error layout.
        statusLayoutManager.showLoadingLayout();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter(settingList);
        mRecycler.setAdapter(adapter);
        // Runs only after adapter is assigned, because the success callback calls
        // adapter.setNewData.
        configureWindow();
        adapter.setOnClickSettingListener(new SettingAdapter.onClickSettingListener() {
            @Override
            public void onSwitch(int pos, boolean isChecked, String method) {
                // A checked switch is sent as 1 and an unchecked one as 0. For example, turning on
                // the Wi-Fi autoplay row posts status 1 with method "wifi_autoplay_video".
                postSettingStatus(isChecked ? 1 : 0, method, pos);
            }

            @Override
            public void onNext(int pos) {

            }
        });
    }







    /**
     * Returning the list means the status layouts replace the settings list itself rather than the
     * whole screen.
     */
    @Override
    public View setupStatusLayoutManager() {
        return mRecycler;
    }

    @Override
    public void showTitle(CommonTitleBar bar) {
        super.showTitle(bar);
        bar.getCenterTextView().setText(R.string.ixsadex_setting_universal);
        bar.setStatusBarMode(1);
    }

    private void configureWindow() {
        NoticeSettingApi settingApi = new NoticeSettingApi();
        // "0" reads the current settings without changing them
        settingApi.setIs_edit("0");
        settingApi.setBaseCallBack(new IxsaDexCallBack<NoticeSettingEntity>() {

            @Override
            public void onSuccess(NoticeSettingEntity data) {
                // Rows appear in the order they are added, with a title row before the switches it
                // groups. The list is cleared first, so running this again rebuilds every row
                // from the stored values.
                settingList.clear();
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_video_title)));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getWifi_autoplay_video(), getResources().getString(R.string.ixsadex_setting_video_wifi), "wifi_autoplay_video"));
                // Built from a label and the literal text "30M" shown beside it, not from the
                // fetched data.
                settingList.add(new SettingEntity(getResources().getString(R.string.ixsadex_setting_clear_cache), "30M"));
                adapter.setNewData(settingList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void onFail(String errMsg) {
                statusLayoutManager.showErrorLayout(errMsg);
            }
        }).ToHttp();

    }
    /**
     * Saves one switch. is_edit "1" marks a write, status carries the new value and method names
     * the setting key. On success the list is left as it is.
     */
    private void postSettingStatus(int status, String method, int pos) {
        NoticeSettingApi settingApi = new NoticeSettingApi();
        settingApi.setIs_edit("1");
        settingApi.setSetting_status(status);
        settingApi.setMethod(method);
        settingApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String errMsg) {
                // super.onFail runs the base callback's own failure handling before the reload.
                super.onFail(errMsg);
                // Reload the stored settings so every switch shows its saved value again.
                configureWindow();
            }
        }).ToHttp();
    }
}
