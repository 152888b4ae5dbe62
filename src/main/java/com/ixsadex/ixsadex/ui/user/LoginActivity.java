/*
 * Checks the mobile number typed on the login screen and routes to the SMS-code screen or the
 * forgotten-password screen. Both clickable views share onClick, and the number check runs before
 * the switch on the view id, so the same rule guards both routes. The code screen also gets the
 * fixed area code; the forgotten-password screen gets only the number.
 */
package com.ixsadex.ixsadex.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;

/**
 * 登录: the user enters a mobile number and gets an SMS code (VerificationCodeActivity logs in
 * with it); the forgotten-password screen starts from the same number.
 */
@Route(path = "/IXSADEX/login", name = "登录", extras = 10)
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used only for the get-code route; no other area code can be chosen here.
     */
    public static final String AREA_CODE = "+86";

    public EditText mPhone;
    public TextView mGetCode;
    public TextView mForgetPwd;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_login;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getLeftImageButton().setImageResource(R.mipmap.ic_close_black);
        titleBar.setStatusBarMode(1);
        titleBar.getBottomLine().setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mPhone = findViewById(R.id.login_phone);
        mGetCode = findViewById(R.id.login_getcode);
        mForgetPwd = findViewById(R.id.login_forgetpwd);
        mGetCode.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = getTextByView(mPhone);
        // Both ways on need a mobile number of 11 digits.
        if (phone.length() != 11 || !phone.matches("\\d+")) {
            ToastUtils.showShort(R.string.ixsadex_login_phone_error);
            return;
        }
        switch (view.getId()) {
            case R.id.login_getcode:
                // The number and area code travel as string extras under the keys "phone" and
                // "areacode".
                ARouter.getInstance().build("/IXSADEX/VerificationCode")
                        .withString("phone", phone)
                        .withString("areacode", AREA_CODE)
                        .navigation();
                break;
            case R.id.login_forgetpwd:
                // The forgotten-password screen receives only the number, under the same "phone"
                // key.
                ARouter.getInstance().build("/IXSADEX/ForgetPwdActivity")
                        .withString("phone", phone)
                        .navigation();
                break;
            default:
                break;
        }
    }
}
