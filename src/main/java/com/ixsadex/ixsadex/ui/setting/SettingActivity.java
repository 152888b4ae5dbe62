/*
 * Shows a list of setting rows and a log-out button. onInitData fills settingList and paths in
 * step with each other, so a row's position in the adapter is also its index into paths. onNext
 * looks up the route at that index and ignores section titles and out-of-range positions. Log-out
 * asks for confirmation in a dialog first. It then clears the stored user, logs out of IM, opens
 * the main and login routes in that order and closes this screen.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.SettingAdapter;
import com.ixsadex.ixsadex.entity.SettingEntity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings: rows that open the account, general, notice, privacy, blacklist, feedback and about
 * screens by route, and a log-out button at the end.
 */
@Route(path = "/IXSADEX/SettingActivity", name = "设置")
public class SettingActivity extends BaseActivity {

    public RecyclerView mRecycler;

    public List<SettingEntity> settingList;
    /**
     * The route each row opens, by position; null for section titles.
     */
    public List<String> paths;
    public SettingAdapter adapter;

    @Override
    public void onInitData() {
        settingList = new ArrayList<>();
        paths = new ArrayList<>();
        addTitle(getString(R.string.ixsadex_setting_account));
        addRow(getString(R.string.ixsadex_setting_account_security), "/IXSADEX/AccountSecurityActivity");
        addTitle(getString(R.string.ixsadex_setting_common));
        addRow(getString(R.string.ixsadex_setting_general), "/IXSADEX/SettingGeneralActivity");
        addRow(getString(R.string.ixsadex_setting_notice), "/IXSADEX/SettingNoticeActivity");
        addRow(getString(R.string.ixsadex_setting_privacy), "/IXSADEX/SettingPrivacyActivity");
        addRow(getString(R.string.ixsadex_setting_blacklist), "/IXSADEX/BlackListActivity");
        addTitle(getString(R.string.ixsadex_setting_other));
        addRow(getString(R.string.ixsadex_setting_feedback), "/IXSADEX/FeedBackActivity");
        addRow(getString(R.string.ixsadex_setting_about), "/IXSADEX/AboutIxsadexActivity");
    }

    /**
     * Each title adds a null path so that the two lists stay the same length and in step.
     */
    private void addTitle(String title) {
        settingList.add(SettingEntity.TitleSetting(title));
        paths.add(null);
    }

    private void addRow(String title, String path) {
        // Rows carry an empty second value; the route is held in paths, not in the entry.
        settingList.add(new SettingEntity(title, ""));
        paths.add(path);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_setting;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mRecycler = findViewById(R.id.setting_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter(settingList);
        mRecycler.setAdapter(adapter);
        findViewById(R.id.setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogout();
            }
        });
        adapter.setOnClickSettingListener(new SettingAdapter.onClickSettingListener() {
            @Override
            public void onSwitch(int position, boolean isChecked, String method) {
            }

            @Override
            public void onNext(int position) {
                // Example: position 0 is the account title, whose path is null, so the tap is
                // ignored. Position 1 opens account security. The bounds check guards against a
                // position outside the list.
                if (position >= 0 && position < paths.size() && paths.get(position) != null) {
                    ARouter.getInstance().build(paths.get(position)).navigation();
                }
            }
        });
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_setting_title);
        titleBar.setStatusBarMode(1);
    }

    private void confirmLogout() {
        MessageDialog.show(this, getString(R.string.ixsadex_setting_logout), getString(R.string.ixsadex_setting_logout_confirm), "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The log-out runs only when the OK button is pressed; cancelling just
                        // closes the dialog.
                        logout();
                        return false;
                    }
                });
    }

    /**
     * Forgets the stored user and logs out of IM, then opens the main screen with the login
     * screen above it, as the IM's forced log-out does.
     */
    public void logout() {
        IxsaDexSPUtil.clearUser();
        // No callback is passed, so the IM log-out result is not waited for and the next steps run
        // at once.
        TIMManager.getInstance().logout(null);
        // main is opened before login, so login lands on top and going back from it leads to main.
        // Swapping the two calls would put main above login.
        ARouter.getInstance().build("/IXSADEX/main").navigation();
        ARouter.getInstance().build("/IXSADEX/login").navigation();
        // The settings screen is closed so that it does not stay in the back stack under the new
        // screens.
        finish();
    }
}
