/*
 * Handles the code-entry step of phone login, using the phone and area code passed by the login
 * screen. A code is requested as soon as the views are set up, and the resend label doubles as a
 * 60-second countdown. Login sends the phone and the entered code; on success the returned
 * identifiers are stored, the IM login starts without being awaited, and both this screen and
 * LoginActivity are finished. The timer is a field so that onDestroy can cancel it and stop its
 * ticks from updating views of a finished activity.
 */
package com.ixsadex.ixsadex.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.presentaion.business.LoginBusiness;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.LoginEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.SendMobileApi;
import com.ixsadex.ixsadex.network.api.user.LoginApi;
import com.tencent.imsdk.TIMCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入验证码: sends an SMS code to the number from the login screen (again after 60 s on request)
 * and logs in with the 4-digit code: the user is stored, IM logs in, the login screens close.
 */
@Route(path = "/IXSADEX/VerificationCode", name = "验证码")
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in setContentLayout and formatted into the tip in onInitView; null if the extra is
     * absent.
     */
    public String phone;
    public String areacode;

    public TextView mTip;
    public EditText mCode;
    public TextView mCountdown;
    public TextView mLogin;

    /**
     * Runs 60000 ms with a tick every 1000 ms; millisUntilFinished / 1000 truncates, so 42500 ms
     * shows 42.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mCountdown.setText(String.format(getResources().getString(R.string.ixsadex_login_resend), millisUntilFinished / 1000));
            // Keeping the label disabled on every tick stops a click from requesting another code
            // before the countdown ends.
            mCountdown.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enabling the label lets onClick request a new code again.
            mCountdown.setText(R.string.ixsadex_login_getcode);
            mCountdown.setEnabled(true);
        }
    };

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        areacode = getIntent().getStringExtra("areacode");
        return R.layout.ixsadex_activity_verification_code;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(1);
        titleBar.getBottomLine().setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mTip = findViewById(R.id.verification_tip);
        mCode = findViewById(R.id.verification_code);
        mCountdown = findViewById(R.id.verification_countdown);
        mLogin = findViewById(R.id.verification_login);
        mTip.setText(String.format(getResources().getString(R.string.ixsadex_login_verification_code_send_to), areacode, phone));
        mCountdown.setOnClickListener(this);
        mLogin.setOnClickListener(this);

        // The first code is requested without any tap, and this also starts the countdown.
        onSendCode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_countdown:
                onSendCode();
                break;
            case R.id.verification_login:
                String code = getTextByView(mCode);
                // Only the length is checked, so any four characters go on to the server.
                if (code.length() != 4) {
                    ToastUtils.showShort(R.string.ixsadex_login_code_error);
                    return;
                }
                login(code);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void onSendCode() {
        // The countdown starts before the request and whatever its outcome, so a resend stays
        // blocked for 60 s either way.
        countDownTimer.start();
        SendMobileApi sendMobileApi = new SendMobileApi();
        sendMobileApi.setMobile(phone);
        // The response body is not used; sending the request is all that matters here.
        sendMobileApi.setBaseCallBack(new IxsaDexCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }
        }).ToHttp();
    }

    private void login(String code) {
        LoginApi loginApi = new LoginApi();
        loginApi.setMobile(phone);
        loginApi.setCode(code);
        loginApi.setBaseCallBack(new IxsaDexCallBack<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity login) {
                onLoginSuccess(login);
            }
        }).ToHttp();
    }

    /**
     * Stores the user, logs in to IM (IMMessageFragment reloads on IM_LOGIN_SUCCESS), sends a new
     * account on to complete its profile, and closes the login screens.
     */
    private void onLoginSuccess(LoginEntity login) {
        // All four values are stored before the IM call, so they are set whether or not the IM
        // login later succeeds.
        IxsaDexSPUtil.setUserId(login.getUser_id());
        IxsaDexSPUtil.setImUserSig(login.getUser_sig());
        IxsaDexSPUtil.setUGCToken(login.getLitvideo_token());
        IxsaDexSPUtil.setRoleType(login.getRole_type());

        // The IM account id is the numeric user id as text, and the callback runs later, so the
        // navigation below does not wait for it.
        LoginBusiness.loginIm(String.valueOf(login.getUser_id()), login.getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // The event is posted only when the IM login succeeds; the error callback shows
                // nothing.
                EventBus.getDefault().post(new EventBusMsg("IM_LOGIN_SUCCESS"));
            }
        });

        // is_register 1: the account was created by this login.
        if (login.getIs_register() == 1) {
            // The whole login entity is passed as a Serializable extra to the profile screen.
            ARouter.getInstance().build("/IXSADEX/PerfectUserInfo")
                    .withSerializable("login", login)
                    .navigation();
        }
        // PerfectUserInfo is started before both login screens finish, so for a new account it is
        // on top once they close.
        ActivityManageUtils.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks that would otherwise write to mCountdown after the activity is gone.
        countDownTimer.cancel();
    }
}
