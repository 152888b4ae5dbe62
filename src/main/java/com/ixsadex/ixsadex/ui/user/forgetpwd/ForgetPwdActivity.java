/*
 * Password-reset screen. It shows the phone number a verification code goes to and sends that code
 * as soon as the view is initialized, starting a 60-second countdown that blocks resending. One
 * text watcher checks both inputs after every edit and enables Next only for a four-character code
 * plus a password of at least eight characters. Next sends the code, phone and new password to the
 * reset API and closes the screen on success. The phone field is filled by the ARouter injection
 * in setContentLayout, and must be set before onInitView and the requests read it.
 */
package com.ixsadex.ixsadex.ui.user.forgetpwd;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.SendMobileApi;
import com.ixsadex.ixsadex.network.api.user.ForgetPwdApi;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

@Route(name = "找回密码", path = "/IXSADEX/ForgetPwdActivity")
public class ForgetPwdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.forgetpwd_tip)
    public TextView mTip;
    @BindView(R.id.forgetpwd_code)
    public EditText mCode;
    @BindView(R.id.forgetpwd_countdown)
    public TextView mCountdown;
    @BindView(R.id.forgetpwd_codelayout)
    public LinearLayout mCodelayout;
    @BindView(R.id.forgetpwd_notreceive)
    public TextView mNotreceive;
    @BindView(R.id.forgetpwd_newpwd)
    public EditText mNewpwd;
    @BindView(R.id.forgetpwd_eye)
    public CheckBox mEye;
    @BindView(R.id.forgetpwd_pwdlayout)
    public LinearLayout mPwdlayout;
    @BindView(R.id.forgetpwd_pwdtip)
    public TextView mPwdtip;
    @BindView(R.id.forgetpwd_next)
    public Button mNext;

    /**
     * Filled from the "phone" intent extra by the generated injector. It is used for the tip text,
     * the code request and the reset request.
     */
    @Autowired
    public String phone;

    /**
     * 焦点改变
     */
    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.forgetpwd_code:
                    if (hasFocus) {
                        mCodelayout.setBackgroundResource(R.drawable.ixsadex_shape_login_input_bg_focus);
                    } else {
                        mCodelayout.setBackgroundResource(R.drawable.ixsadex_shape_login_input_bg);
                    }
                    break;
                case R.id.forgetpwd_newpwd:
                    if (hasFocus) {
                        mPwdlayout.setBackgroundResource(R.drawable.ixsadex_shape_login_input_bg_focus);
                    } else {
                        mPwdlayout.setBackgroundResource(R.drawable.ixsadex_shape_login_input_bg);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 监听器
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String code = mCode.getText().toString().trim();
            String pwd = mNewpwd.getText().toString().trim();
            if (TextUtils.isEmpty(code) || code.length() != 4) {
                mNext.setEnabled(false);
            } else if (mPwdlayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(pwd) && pwd.length() >= 8) {
                mNext.setEnabled(true);
            } else {
                mNext.setEnabled(false);
            }
        }
    };

    /**
     * 验证码重新获取倒计时
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mCountdown.setText(String.format(getResources().getString(R.string.ixsadex_login_resend), millisUntilFinished / 1000));
            mCountdown.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the "get code" text and re-enables the label, which makes it clickable for
            // onSendCode again.
            mCountdown.setText(R.string.ixsadex_login_getcode);
            mCountdown.setEnabled(true);
        }
    };

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection happens here so that phone is set before onInitView formats it into the tip
        // and sends the first code.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_forget_pwd;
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
        // The country prefix is fixed as "+86", and the injected phone is inserted after it.
        mTip.setText(String.format(getResources().getString(R.string.ixsadex_login_verification_code_send_to), "+86", phone));
        mCode.addTextChangedListener(textWatcher);
        mNewpwd.addTextChangedListener(textWatcher);
        mEye.setOnCheckedChangeListener(this);
        mCode.setOnFocusChangeListener(focusChangeListener);
        mNewpwd.setOnFocusChangeListener(focusChangeListener);

        // The first code is requested automatically, so opening the screen always triggers a send
        // and starts the countdown.
        onSendCode();
    }

    /**
     * 发送验证码
     */
    public void onSendCode(){
        // The countdown starts before the request is issued and does not depend on its result. The
        // success callback ignores the returned data.
        countDownTimer.start();
        SendMobileApi sendMobileApi = new SendMobileApi();
        sendMobileApi.setMobile(phone);
        sendMobileApi.setBaseCallBack(new IxsaDexCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }
        }).ToHttp();
    }

    @OnClick({R.id.forgetpwd_countdown, R.id.forgetpwd_notreceive, R.id.forgetpwd_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reached only while the countdown label is enabled, which means after the previous
            // countdown finished.
            case R.id.forgetpwd_countdown:
                onSendCode();
                break;
            case R.id.forgetpwd_notreceive:
                showConfirmDialog("收不到验证码?", "是否发送语音验证码?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;
            case R.id.forgetpwd_next:
                // Only reachable when the text watcher has enabled Next.
                configureWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as visible text; unchecked masks the text as a password.
        if (isChecked) {
            mNewpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mNewpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 设置新密码
     */
    private void configureWindow() {
        String code = mCode.getText().toString().trim();
        String pwd = mNewpwd.getText().toString().trim();
        ForgetPwdApi forgetPwdApi = new ForgetPwdApi();
        forgetPwdApi.setCode(code);
        forgetPwdApi.setMobile(phone);
        forgetPwdApi.setPassword(pwd);
        forgetPwdApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("重置密码成功");
                finish();
            }
        }).ToHttp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so the timer no longer updates mCountdown after the
        // activity is destroyed.
        countDownTimer.cancel();
    }
}
