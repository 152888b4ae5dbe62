/*
 * Shows a user's profile and, for the user himself, edits it. onInitData resolves the requested id
 * and whether it is the user's own, onInitView binds the rows and gives them click listeners only
 * when editable, and onResume loads the info into userInfo and the rows. Sex and birthday changes
 * go through update, whose success calls loadUserInfo; nickname, id, profile and labels open other
 * screens, and returning from them runs onResume, which loads again.
 */
package com.ixsadex.ixsadex.ui.user;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.base.LabelEntity;
import com.ixsadex.ixsadex.entity.user.UserInfoEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.UpdateUserInfoApi;
import com.ixsadex.ixsadex.network.api.user.UserInfoApi;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Personal info of the user Request_id (0: the user himself): head, nickname, id, sex, birthday,
 * profile and labels. For the user himself each row can be changed: text fields on
 * PersonalInfoUpdateActivity (type 1 nickname, 2 id, 3 profile), sex from a menu, birthday from
 * a date picker, labels on UserLabelActivity. It reloads on every return.
 */
@Route(path = "/IXSADEX/UserInfo", name = "个人资料")
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These codes travel as the "type" extra, and PersonalInfoUpdateActivity maps them with the
     * same constants.
     */
    public static final int TYPE_NICK_NAME = 1;
    public static final int TYPE_UNIQUE_ID = 2;
    public static final int TYPE_PROFILE = 3;

    public int requestId;
    public boolean editable;
    public UserInfoEntity userInfo;

    public ImageView mHead;
    public TextView mNickName;
    public TextView mUniqueId;
    public TextView mSex;
    public TextView mBirthday;
    public TextView mProfile;
    public TextView mLabel;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_user_info;
    }

    @Override
    public void onInitData() {
        requestId = getIntent().getIntExtra("Request_id", 0);
        // A missing or zero extra becomes the stored id, so the requests carry a real id and the
        // editable check below is true.
        if (requestId == 0) {
            requestId = IxsaDexSPUtil.getUserId();
        }
        // Another user's id makes the page read-only.
        editable = requestId == IxsaDexSPUtil.getUserId();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mHead = findViewById(R.id.userinfo_head);
        mNickName = findViewById(R.id.userinfo_nickname);
        mUniqueId = findViewById(R.id.userinfo_unique_id);
        mSex = findViewById(R.id.userinfo_sex);
        mBirthday = findViewById(R.id.userinfo_birthday);
        mProfile = findViewById(R.id.userinfo_profile);
        mLabel = findViewById(R.id.userinfo_label);
        // Without listeners the rows of a read-only page ignore taps.
        if (editable) {
            findViewById(R.id.userinfo_nickname_layout).setOnClickListener(this);
            findViewById(R.id.userinfo_unique_id_layout).setOnClickListener(this);
            findViewById(R.id.userinfo_sex_layout).setOnClickListener(this);
            findViewById(R.id.userinfo_birthday_layout).setOnClickListener(this);
            findViewById(R.id.userinfo_profile_layout).setOnClickListener(this);
            findViewById(R.id.userinfo_label_layout).setOnClickListener(this);
        }
        // The loading layout stays until the first loadUserInfo, started from onResume after
        // creation, succeeds or fails.
        statusLayoutManager.showLoadingLayout();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_user_info_title);
        titleBar.setStatusBarMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so changes made on the edit screens appear
        // without extra calls.
        loadUserInfo();
    }

    private void loadUserInfo() {
        UserInfoApi api = new UserInfoApi();
        api.setId(requestId);
        api.setBaseCallBack(new IxsaDexCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity data) {
                // Kept for onClick, which needs the loaded labels, birthday and id-change flag.
                userInfo = data;
                showUserInfo(data);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void onFail(String msg) {
                // A failed reload also replaces the shown rows with the error layout.
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }

    private void showUserInfo(UserInfoEntity info) {
        EasyGlide.loadCircleImage(this, info.getHead_portrait(), mHead);
        mNickName.setText(info.getNick_name());
        mUniqueId.setText(info.getBp_unique_id());
        mSex.setText(sexName(info.getSex()));
        mBirthday.setText(info.getBirthday());
        mProfile.setText(info.getProfile());
        // Label names are joined with "、": labels A and B give "A、B", and a null list gives an
        // empty row.
        StringBuilder labels = new StringBuilder();
        if (info.getLabel() != null) {
            for (LabelEntity label : info.getLabel()) {
                if (labels.length() > 0) {
                    labels.append("、");
                }
                labels.append(label.getLabel_name());
            }
        }
        mLabel.setText(labels.toString());
    }

    /**
     * Sex is "1" for male and "2" for female.
     */
    public static String sexName(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        // Any other code, null included, leaves the sex row blank.
        return "";
    }

    @Override
    public void onClick(View v) {
        // Taps before the first successful load are ignored, since every branch reads userInfo.
        if (userInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.userinfo_nickname_layout:
                openUpdate(TYPE_NICK_NAME);
                break;
            case R.id.userinfo_unique_id_layout:
                // is_edit_unique_id "1": the id was changed already, and it can be changed once.
                if ("1".equals(userInfo.getIs_edit_unique_id())) {
                    ToastUtils.showShort(R.string.ixsadex_user_info_unique_id_fixed);
                } else {
                    openUpdate(TYPE_UNIQUE_ID);
                }
                break;
            case R.id.userinfo_profile_layout:
                openUpdate(TYPE_PROFILE);
                break;
            case R.id.userinfo_sex_layout:
                BottomMenu.show(this, new String[]{"男", "女"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        UpdateUserInfoApi api = new UpdateUserInfoApi();
                        // Menu index 0 gives "1" and index 1 gives "2", the codes sexName reads.
                        api.setSex(String.valueOf(index + 1));
                        update(api);
                    }
                });
                break;
            case R.id.userinfo_birthday_layout:
                pickBirthday();
                break;
            case R.id.userinfo_label_layout:
                // The list is copied into an ArrayList, which is Serializable as withSerializable
                // needs; a null label list becomes an empty one.
                ArrayList<LabelEntity> labels = userInfo.getLabel() == null ? new ArrayList<LabelEntity>() : new ArrayList<>(userInfo.getLabel());
                ARouter.getInstance().build("/IXSADEX/UserLabelActivity")
                        .withSerializable("mLabelData", labels)
                        .navigation();
                break;
        }
    }

    private void openUpdate(int type) {
        ARouter.getInstance().build("/IXSADEX/PersonalInfoUpdate")
                .withInt("Request_id", requestId)
                .withInt("type", type)
                .navigation();
    }

    /**
     * Starts at the saved birthday (yyyy-MM-dd) when there is one.
     */
    private void pickBirthday() {
        Calendar calendar = Calendar.getInstance();
        // Without a usable saved birthday the picker starts on January 1, twenty years before the
        // current year.
        int year = calendar.get(Calendar.YEAR) - 20;
        int month = 0;
        int day = 1;
        String birthday = userInfo.getBirthday();
        // The pattern guarantees three numeric parts, so split and parseInt cannot fail;
        // "1995-07-03" gives year 1995, month 6 and day 3, as the picker counts months from 0.
        if (!TextUtils.isEmpty(birthday) && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = birthday.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                UpdateUserInfoApi api = new UpdateUserInfoApi();
                // The picker's month is 0-based, so m + 1 turns it back: 1995, 6, 3 is sent as
                // "1995-07-03".
                api.setBirthday(String.format("%04d-%02d-%02d", y, m + 1, d));
                update(api);
            }
        }, year, month, day).show();
    }

    private void update(UpdateUserInfoApi api) {
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only a successful update reloads; otherwise the rows keep their old values.
                loadUserInfo();
            }
        }).ToHttp();
    }
}
