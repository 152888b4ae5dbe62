/*
 * Shows the app's about screen. On view setup it fills the version label from the package manager
 * and adds a long-press toast that shows the distribution channel. Clicks on the three bound rows
 * arrive in one handler, which either starts an in-app upgrade check or opens the agreement or
 * privacy page in X5WebViewActivity, passing the page address as the intent data.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseApplication;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.tencent.bugly.beta.Beta;

@Route(path = "/IXSADEX/AboutIxsadexActivity", name = "关于星店")
public class AboutIxsadexActivity extends BaseActivity {

    @BindView(R.id.about_ixsadex_version)
    public TextView Version;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        Version.setText("v." + getAppVersionName());
        // Returning false leaves the long press unconsumed; the label has no click handler here,
        // so the toast is the only visible result.
        Version.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showShort(BaseApplication.getsInstance().getChannel());
                return false;
            }
        });
    }

    @Override
    public void onInitData() {

    }

    /**
     * Looks up this app's own package info. If the lookup throws NameNotFoundException, the stack
     * trace is printed and the empty string is returned, so the label reads just "v.".
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * One handler serves all three rows and tells them apart by view id; any other id falls to the
     * default branch and does nothing.
     */
    @OnClick({R.id.about_ixsadex_update_version, R.id.about_ixsadex_user_agreement, R.id.about_ixsadex_user_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_ixsadex_update_version:
                Beta.checkUpgrade();
                break;
            // Both web pages open the same activity and differ only in the URI set as the intent
            // data.
            case R.id.about_ixsadex_user_agreement:
                String agreementUrl = "https://m.storefront.example/agreement.html";
                Uri agreement = Uri.parse(agreementUrl);
                Intent agreementIntent = new Intent(this, X5WebViewActivity.class);
                agreementIntent.setData(agreement);
                startActivity(agreementIntent);
                break;
            case R.id.about_ixsadex_user_privacy_policy:
                String policyUrl = "https://m.storefront.example/privacy.html";
                Uri policy = Uri.parse(policyUrl);
                Intent policyIntent = new Intent(this, X5WebViewActivity.class);
                policyIntent.setData(policy);
                startActivity(policyIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(getResources().getString(R.string.ixsadex_auout_about_ixsadex));
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_about_ixsadex;
    }
}
