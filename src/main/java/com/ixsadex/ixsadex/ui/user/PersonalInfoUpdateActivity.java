/*
 * Edits one text field of a user's info. onInitData picks the type and its length limit,
 * onInitView installs a length filter and a counter watcher and then loads the current value
 * through UserInfoApi, showTitle sets the title and adds the save menu, and save sends only the
 * matching field through UpdateUserInfoApi. The type codes are UserInfoActivity's constants, and
 * any other value is treated as the nickname in every mapping here.
 */
package com.ixsadex.ixsadex.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.UserInfoEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.UpdateUserInfoApi;
import com.ixsadex.ixsadex.network.api.user.UserInfoApi;

/**
 * Edits one text field of the user's info: type 1 nickname (at most 16 characters), 2 id (at
 * most 20), 3 profile (at most 100). It starts with the saved value of user Request_id; an empty
 * value is refused.
 */
@Route(path = "/IXSADEX/PersonalInfoUpdate", name = "修改资料")
public class PersonalInfoUpdateActivity extends BaseActivity {

    public int requestId;
    public int type;
    public int maxLength;
    public EditText mEdit;
    public TextView mCount;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_personal_info_update;
    }

    @Override
    public void onInitData() {
        // A missing extra gives 0, which is passed to UserInfoApi as it is.
        requestId = getIntent().getIntExtra("Request_id", 0);
        type = getIntent().getIntExtra("type", UserInfoActivity.TYPE_NICK_NAME);
        // Type 3 gives 100, type 2 gives 20, and type 1 or any other value gives 16.
        maxLength = type == UserInfoActivity.TYPE_PROFILE ? 100 : type == UserInfoActivity.TYPE_UNIQUE_ID ? 20 : 16;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mEdit = findViewById(R.id.personalinfo_edit);
        mCount = findViewById(R.id.personalinfo_count);
        // The filter limits typing and pasting, and also the setText in loadValue, so a
        // 120-character profile from the server shows only its first 100 characters.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText in loadValue, so the counter
                // matches the loaded value.
                mCount.setText(s.length() + "/" + maxLength);
            }
        });
        // Shown until the first change, since the watcher only fires on edits.
        mCount.setText("0/" + maxLength);
        loadValue();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        int title = type == UserInfoActivity.TYPE_PROFILE ? R.string.ixsadex_user_info_profile
                : type == UserInfoActivity.TYPE_UNIQUE_ID ? R.string.ixsadex_user_info_unique_id
                : R.string.ixsadex_user_info_nickname;
        titleBar.getCenterTextView().setText(title);
        titleBar.setStatusBarMode(1);
        // The save action is added here with the title, so it exists as soon as the title bar is
        // shown.
        addTextMenu(R.id.personalinfo_save, getString(R.string.ixsadex_user_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void loadValue() {
        UserInfoApi api = new UserInfoApi();
        api.setId(requestId);
        api.setBaseCallBack(new IxsaDexCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity data) {
                String value = type == UserInfoActivity.TYPE_PROFILE ? data.getProfile()
                        : type == UserInfoActivity.TYPE_UNIQUE_ID ? data.getBp_unique_id()
                        : data.getNick_name();
                // A null value leaves the box empty and the counter at 0.
                if (value != null) {
                    mEdit.setText(value);
                    // Puts the cursor after the loaded text so typing continues at its end.
                    mEdit.setSelection(mEdit.getText().length());
                }
            }
        }).ToHttp();
    }

    public void save() {
        String value = getTextByView(mEdit);
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort(R.string.ixsadex_user_info_empty);
            return;
        }
        UpdateUserInfoApi api = new UpdateUserInfoApi();
        // Only the setter for this type is called, using the same mapping as the title and
        // loadValue.
        if (type == UserInfoActivity.TYPE_PROFILE) {
            api.setProfile(value);
        } else if (type == UserInfoActivity.TYPE_UNIQUE_ID) {
            api.setBp_unique_id(value);
        } else {
            api.setNick_name(value);
        }
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort(R.string.ixsadex_user_saved);
                // When this screen was opened from UserInfoActivity, finishing brings that screen
                // back, and its onResume reloads the changed value.
                finish();
            }
        }).ToHttp();
    }
}
