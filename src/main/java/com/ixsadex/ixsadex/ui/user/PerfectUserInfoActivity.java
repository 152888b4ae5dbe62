/*
 * Completes a new account's profile after its first login. onInitData reads the LoginEntity extra,
 * onInitView prefills the nickname from it, selectSex keeps the choice in the sex field and the
 * two views' selected states, and submit validates, stores the login's credentials through
 * IxsaDexSPUtil and sends UpdateUserInfoApi. Only a successful update opens the main screen and
 * finishes this one.
 */
package com.ixsadex.ixsadex.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.LoginEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.UpdateUserInfoApi;

/**
 * After a first login (extra login, the LoginEntity): the new user gives a nickname and his sex.
 * The login's user is stored first, so the update is sent as him; then the main screen opens.
 */
@Route(path = "/IXSADEX/PerfectUserInfo", name = "完善资料")
public class PerfectUserInfoActivity extends BaseActivity implements View.OnClickListener {

    public LoginEntity login;
    /**
     * "1" male, "2" female, null until chosen.
     */
    public String sex;
    public EditText mNickName;
    public TextView mMale;
    public TextView mFemale;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_perfect_user_info;
    }

    @Override
    public void onInitData() {
        // Null when the extra is missing; onInitView and submit both check for that.
        login = (LoginEntity) getIntent().getSerializableExtra("login");
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mNickName = findViewById(R.id.perfectinfo_nickname);
        mMale = findViewById(R.id.perfectinfo_male);
        mFemale = findViewById(R.id.perfectinfo_female);
        mMale.setOnClickListener(this);
        mFemale.setOnClickListener(this);
        findViewById(R.id.perfectinfo_submit).setOnClickListener(this);
        if (login != null && login.getNick_name() != null) {
            mNickName.setText(login.getNick_name());
        }
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_perfect_info_title);
        titleBar.setStatusBarMode(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.perfectinfo_male:
                selectSex("1");
                break;
            case R.id.perfectinfo_female:
                selectSex("2");
                break;
            case R.id.perfectinfo_submit:
                submit();
                break;
        }
    }

    private void selectSex(String sex) {
        this.sex = sex;
        // Both views are set on every choice, so exactly one stays selected: "2" gives male false
        // and female true.
        mMale.setSelected("1".equals(sex));
        mFemale.setSelected("2".equals(sex));
    }

    public void submit() {
        String nickName = getTextByView(mNickName);
        // The nickname is checked before the sex, so a blank nickname shows its toast even when no
        // sex is chosen yet.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort(R.string.ixsadex_perfect_info_nickname_empty);
            return;
        }
        if (sex == null) {
            ToastUtils.showShort(R.string.ixsadex_perfect_info_sex_empty);
            return;
        }
        // With a null login nothing is stored here and the update goes out unchanged.
        if (login != null) {
            // The four values stay stored even if the update then fails; on failure the user stays
            // on this screen and can submit again.
            IxsaDexSPUtil.setUserId(login.getUser_id());
            IxsaDexSPUtil.setImUserSig(login.getUser_sig());
            IxsaDexSPUtil.setRoleType(login.getRole_type());
            IxsaDexSPUtil.setUGCToken(login.getLitvideo_token());
        }
        UpdateUserInfoApi api = new UpdateUserInfoApi();
        api.setNick_name(nickName);
        api.setSex(sex);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                ARouter.getInstance().build("/IXSADEX/main").navigation();
                // Finishing after navigating keeps the back key from returning to this form.
                finish();
            }
        }).ToHttp();
    }
}
