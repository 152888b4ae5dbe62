/*
 * Shows the notification settings screen as a list of switches, grouped under title rows and
 * filled from the server's stored settings. onInitView shows the loading layout, attaches a
 * SettingAdapter to the shared settingList and calls configureWindow. configureWindow fetches the
 * settings and rebuilds the list on success, or shows the error layout on failure. Each toggle is
 * posted by postSettingStatus as 1 or 0 with the row's key. A failed post runs configureWindow
 * again, so the rows are rebuilt from what the server reports. settingList is created once in
 * onInitData and after that only cleared and refilled.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.annotation.SuppressLint;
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

@Route(path = "/IXSADEX/SettingNoticeActivity", name = "通知设置")
public class SettingNoticeActivity extends BaseActivity {
    /**
     * Set by SettingNoticeActivity_ViewBinding and used as the target view of the status layout
     * manager.
     */
    @BindView(R.id.setting_notice_recycler)
    public RecyclerView mNoticeRecycler;
    public List<SettingEntity> settingList;
    public SettingAdapter adapter;

    @Override
    public int setContentLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_setting_notice;
    }

    @Override
    public void onInitData() {
        settingList = new ArrayList<>();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        // The loading layout covers the list until the first fetch reports success or failure.
        statusLayoutManager.showLoadingLayout();
        mNoticeRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter(settingList);
        mNoticeRecycler.setAdapter(adapter);
        // Called after adapter is assigned, because the success callback passes the rebuilt list
        // to adapter.setNewData.
        configureWindow();
        adapter.setOnClickSettingListener(new SettingAdapter.onClickSettingListener() {
            @Override
            public void onSwitch(int pos, boolean isChecked, String method) {
                // For example, switching the comments row off sends status 0 with method
                // "comments".
                postSettingStatus(isChecked ? 1 : 0, method, pos);
            }

            @Override
            public void onNext(int pos) {

            }
        });
    }


    @Override
    public View setupStatusLayoutManager() {
        return mNoticeRecycler;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void showTitle(CommonTitleBar bar) {
        super.showTitle(bar);
        bar.getCenterTextView().setText(R.string.ixsadex_setting_noti_title);
        bar.setStatusBarMode(1);
    }

    private void configureWindow() {
        NoticeSettingApi settingApi = new NoticeSettingApi();
        // "0" reads the current settings without changing them
        settingApi.setIs_edit("0");
        settingApi.setBaseCallBack(new IxsaDexCallBack<NoticeSettingEntity>() {

            @Override
            public void onSuccess(NoticeSettingEntity data) {
                // Rows appear in the order they are added. The receive_message switch comes first,
                // with no title above it, and each later title heads the switches that follow it.
                // The list is cleared first, so running this again rebuilds every row from the
                // stored values.
                settingList.clear();
                // Each switch row pairs a stored value from getUser_setting() with a label and a
                // key string named after that getter, for example getNew_follow with "new_follow".
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getReceive_message(), getResources().getString(R.string.ixsadex_setting_noti_accept_message), "receive_message"));
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_noti_interactive)));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getPraise_and_collection(), getResources().getString(R.string.ixsadex_setting_noti_likes_and_favorites), "praise_and_collection"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getNew_follow(), getResources().getString(R.string.ixsadex_setting_noti_add_attention), "new_follow"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getComments(), getResources().getString(R.string.ixsadex_setting_noti_comments), "comments"));
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_noti_private_message_notification)));
                // getString is the Context shortcut for getResources().getString, so this label
                // resolves the same way as the others.
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getPrivate_letter(), getString(R.string.ixsadex_setting_noti_private_message), "private_letter"));
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_noti_community_recommendation_notice)));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getFollow_user_new_notes(), getResources().getString(R.string.ixsadex_setting_noti_follow_new_people), "follow_user_new_notes"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getHot_news_notes(), getResources().getString(R.string.ixsadex_setting_noti_recommend_hot_notes_and_news), "hot_news_notes"));
                settingList.add(SettingEntity.TitleSetting(getResources().getString(R.string.ixsadex_setting_noti_goods)));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getLogistics_notice(), getResources().getString(R.string.ixsadex_setting_noti_logistics), "logistics_notice"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getCollected_goods_changes(), getResources().getString(R.string.ixsadex_setting_noti_collected_goods_changes), "collected_goods_changes"));
                settingList.add(SettingEntity.SwitchSetting(data.getUser_setting().getFollow_brand_user_new(), getResources().getString(R.string.ixsadex_setting_noti_follow_brand_user_new), "follow_brand_user_new"));
                // The finished list holds 14 rows, four titles and ten switches. Inserting a row
                // shifts the position of every row after it.
                adapter.setNewData(settingList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void onFail(String errMsg) {
                // The server's error text is shown in place of the list.
                statusLayoutManager.showErrorLayout(errMsg);
            }
        }).ToHttp();

    }


    /**
     * Writes one setting. is_edit "1" marks an edit, setting_status carries 1 or 0 and method
     * names the key. Success changes nothing locally.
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
                // The base callback's failure handling runs before the settings are reloaded.
                super.onFail(errMsg);
                // Reload the stored settings so every switch shows its saved value again.
                configureWindow();
            }
        }).ToHttp();
    }
}
