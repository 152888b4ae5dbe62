/*
 * Shows the privacy settings screen: switch rows under title rows, plus one row that opens the
 * blacklist screen. onInitView shows the loading layout, binds a SettingAdapter to settingList and
 * calls configureWindow. configureWindow fetches the stored settings, rebuilds the list on success
 * and shows the error layout on failure. Switch toggles go to postSettingStatus as 1 or 0 with the
 * row's key, and a failed save reloads everything through configureWindow. Next-type taps reported
 * by the adapter route to BlackListActivity through ARouter.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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

@Route(path = "/IXSADEX/SettingPrivacyActivity",name = "隐私设置")
public class SettingPrivacyActivity extends BaseActivity {
    /**
     * Set by SettingPrivacyActivity_ViewBinding and given to the status layout manager as the view
     * that the loading and error layouts replace.
     */
    @BindView(R.id.settingprivacy_recycler)
    public RecyclerView mRecycler;
    public List<SettingEntity> settingList;
    public SettingAdapter adapter;

    @Override
    public int setContentLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_setting_privacy;
    }

    @Override
    public void onInitData() {
        settingList = new ArrayList<>();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        statusLayoutManager.showLoadingLayout();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter(settingList);
        mRecycler.setAdapter(adapter);
        // Called once adapter exists, because the success callback calls adapter.setNewData.
        configureWindow();
        adapter.setOnClickSettingListener(new SettingAdapter.onClickSettingListener() {
            @Override
            public void onSwitch(int pos, boolean isChecked, String method) {

                // For example, checking the QQ row sends status 1 with method "no_recommend_qq".
                postSettingStatus(isChecked ? 1 : 0, method, pos);
            }


            @Override
            public void onNext(int pos) {
                // pos is not consulted, so every next-type tap opens the blacklist screen. The one
                // such row here is the last row built in configureWindow.
                ARouter.getInstance().build("/IXSADEX/BlackListActivity").navigation();
            }
        });
    }






    @Override
    public View setupStatusLayoutManager() {
        return mRecycler;
    }

    @Override
    public void showTitle(CommonTitleBar bar) {
        super.showTitle(bar);
        bar.getCenterTextView().setText(R.string.ixsadex_setting_privacy_title);
        bar.setStatusBarMode(1);
    }

    private void configureWindow() {
        NoticeSettingApi settingApi = new NoticeSettingApi();
        // "0" reads the current settings without changing them
        settingApi.setIs_edit("0");
        settingApi.setBaseCallBack(new IxsaDexCallBack<NoticeSettingEntity>() {

            @Override
            public void onSuccess(NoticeSettingEntity data) {
                // Rows appear in the order they are added, with a title row before the rows it
                // groups. The list is cleared first, so running this again rebuilds every row
                // from the stored values.
                settingList.clear();
                // The list holds 11 rows: four titles, six switches and one next row. Each switch
                // pairs a getUser_setting() value with a label and a key string named after its
                // getter.
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_privacy_comment)));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getLimit_comment(), getResources().getString(R.string.ixsadex_setting_privacy_limit_comment), "limit_comment"));
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_privacy_at_title)));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getMy_follow_user_comment(), getResources().getString(R.string.ixsadex_setting_privacy_my_follow_user_comment), "my_follow_user_comment"));
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_privacy_recommended_settings)));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getNo_recommend_address_book(), getResources().getString(R.string.ixsadex_setting_privacy_no_recommend_address_book), "no_recommend_address_book"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getNo_recommend_microblog(), getResources().getString(R.string.ixsadex_setting_privacy_no_recommend_microblog), "no_recommend_microblog"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getNo_recommend_wechat(), getResources().getString(R.string.ixsadex_setting_privacy_no_recommend_wechat), "no_recommend_wechat"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getNo_recommend_qq(), getResources().getString(R.string.ixsadex_setting_privacy_no_recommend_qq), "no_recommend_qq"));
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_backlist)));
                // The next row is built with 10002, false, the same label as the title above it
                // and BTN_TYPE.NEXT. This is the row whose tap the listener's onNext receives.
                settingList.add(new SettingEntity(10002, false, getResources().getString(R.string.ixsadex_setting_backlist), SettingEntity.BTN_TYPE.NEXT));
                adapter.setNewData(settingList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void onFail(String errMsg) {
                // The server's error text replaces the list.
                statusLayoutManager.showErrorLayout(errMsg);
            }
        }).ToHttp();

    }

    /**
     * Writes one switch. is_edit "1" marks an edit, setting_status carries the value and method
     * carries the key. On success the list is left unchanged.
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
                // The base callback's failure handling runs first, then the settings are fetched
                // again.
                super.onFail(errMsg);
                // Reload the stored settings so every switch shows its saved value again.
                configureWindow();
            }
        }).ToHttp();
    }
}
