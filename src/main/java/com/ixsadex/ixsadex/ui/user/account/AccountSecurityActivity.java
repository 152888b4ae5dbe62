/*
 * Shows the bound phone and the QQ, WeChat and Weibo bindings, loading them in onResume so changes
 * made in the screens opened from here appear on return. Only the phone, password and deletion
 * rows have click handlers, and each opens its screen by route path; the three social rows just
 * display text produced by bindText.
 */
package com.ixsadex.ixsadex.ui.user.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.UserBindEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.UserBindInfoApi;

/**
 * Account and security: the bound phone (opens the phone change), password change, the QQ,
 * WeChat and Weibo accounts bound, and account deletion. Reloads on every return.
 */
@Route(path = "/IXSADEX/AccountSecurityActivity", name = "账号与安全")
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    public TextView mPhone;
    public TextView mQq;
    public TextView mWx;
    public TextView mWb;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_account_security;
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mPhone = findViewById(R.id.account_phone);
        mQq = findViewById(R.id.account_qq);
        mWx = findViewById(R.id.account_wx);
        mWb = findViewById(R.id.account_wb);
        findViewById(R.id.account_phone_layout).setOnClickListener(this);
        findViewById(R.id.account_pwd_layout).setOnClickListener(this);
        findViewById(R.id.account_delete_layout).setOnClickListener(this);
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_setting_account_security);
        titleBar.setStatusBarMode(1);
    }

    /**
     * Loading here rather than once at setup refreshes the page each time the user comes back from
     * the phone or password screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserBindInfoApi api = new UserBindInfoApi();
        api.setBaseCallBack(new IxsaDexCallBack<UserBindEntity>() {
            @Override
            public void onSuccess(UserBindEntity data) {
                // The mobile number is shown exactly as returned.
                mPhone.setText(data.getMobile());
                mQq.setText(bindText(data.getQq()));
                mWx.setText(bindText(data.getWx()));
                mWb.setText(bindText(data.getWb()));
            }
        }).ToHttp();
    }

    /**
     * A binding counts only when its unionid is non-empty, and then its nick name is shown; a
     * binding with unionid "" and nick name "x" still shows the unbound text.
     */
    private String bindText(UserBindEntity.bindEntity bind) {
        if (bind == null || bind.getUnionid() == null || bind.getUnionid().isEmpty()) {
            return getString(R.string.ixsadex_account_unbound);
        }
        return bind.getNick_name();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.account_phone_layout:
                ARouter.getInstance().build("/IXSADEX/UpdatePhoneActivity").navigation();
                break;
            case R.id.account_pwd_layout:
                ARouter.getInstance().build("/IXSADEX/UpdatePwdActivity").navigation();
                break;
            case R.id.account_delete_layout:
                ARouter.getInstance().build("/IXSADEX/DeleteAccountActivity").navigation();
                break;
        }
    }
}
