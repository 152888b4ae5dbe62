/*
 * Lets a group manager choose how long to mute one member, applies it through
 * GroupManagerPresenter.setSilence and closes the screen on success. The group and user ids arrive
 * as intent extras injected in setContentLayout. Preset radio buttons map to fixed second counts.
 * The custom option opens a day/hour/minute wheel; its picks are kept in three string fields and
 * summed into seconds when confirm is pressed.
 */
package com.ixsadex.im.ui.chat.manage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.R;
import com.ixsadex.im.R2;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kongzue.dialog.v3.TipDialog;
import com.tencent.imsdk.TIMCallBack;

import java.util.ArrayList;

/**
 * 禁言
 */
@Route(path = "/IXSADEX_IM/GroupSilenceActivity",name = "禁言设置")
public class GroupSilenceActivity extends BaseActivity {

    //群组id
    @Autowired
    String groupId;
    //用户id
    @Autowired
    String userId;

    @BindView(R2.id.group_silence_customize)
    TextView mCustomize;
    @BindView(R2.id.group_silence_group)
    RadioGroup mGroup;
    private OptionsPickerView pickerView;
    private ArrayList<String> days = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();
    /**
     * All three stay null until the picker's select callback runs, and that callback sets them
     * together, so checking selectedDay alone covers all three.
     */
    private String selectedDay, selectedHour, selectedMinute;

    @Override
    public void onInitData() {
        // The columns hold "1" to "29" days, "1" to "23" hours and "1" to "59" minutes, so index 0
        // maps to 1 and no column offers zero.
        for (int i = 1; i < 30; i++) {
            days.add(String.valueOf(i));
        }
        for (int j = 1; j < 24; j++) {
            hours.add(String.valueOf(j));
        }
        for (int k = 1; k < 60; k++) {
            minutes.add(String.valueOf(k));
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mGroup.setOnCheckedChangeListener(checkedListener);
        // The ten-minute option starts checked, so confirming without another choice mutes for 600
        // seconds.
        mGroup.check(R.id.group_silence_Min);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.im_activity_group_silence;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText("禁言时长");
    }

    /**
     * 监听RedioButton被选中事件
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @SuppressLint("ResourceType")
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.group_silence_Min || id == R.id.group_silence_one_hour ||
                    id == R.id.group_silence_twelve_hours) {

            } else if (id == R.id.group_silence_twelve_hours) {
            }
        }
    };

    @OnClick({R2.id.group_silence_customize, R2.id.group_silence_determine})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.group_silence_customize) {
            configureWindow();
        } else if (view.getId() == R.id.group_silence_determine) {
            int id = mGroup.getCheckedRadioButtonId();
            if (id == R.id.group_silence_Min) {
                // Durations are in seconds: 10 minutes is 600, one hour 3600, twelve hours 43200
                // and one day 86400.
                applySilence(10 * secondsPerMinute);
            } else if (id == R.id.group_silence_one_hour) {
                applySilence(60 * secondsPerMinute);
            } else if (id == R.id.group_silence_twelve_hours) {
                applySilence(12 * 60 * secondsPerMinute);
            } else if (id == R.id.group_silence_day) {
                applySilence(1 * 24 * 60 * secondsPerMinute);
            } else if (id == R.id.group_silence_customize) {
                // If the custom id is checked but nothing has been picked yet, the picker opens
                // instead of applying.
                if (selectedDay == null) {
                    configureWindow();
                    return;
                }
                // Example: picks of 2 days, 3 hours and 5 minutes give 172800 + 10800 + 300 =
                // 183900 seconds. The largest pick, 29/23/59, gives 2591940, well within int
                // range.
                applySilence(Integer.valueOf(selectedDay) * 24 * 60 * secondsPerMinute +
                        Integer.valueOf(selectedHour) * 60 * secondsPerMinute +
                        Integer.valueOf(selectedMinute) * secondsPerMinute);
            }
        }
    }

    /**
     * An instance field is set at construction, so it already holds 60 when the click handler
     * above uses it.
     */
    private int secondsPerMinute = 60;

    /**
     * 设置禁言
     * @param time
     */
    private void applySilence(long time) {
        // Success finishes the screen and returns to the member list, which reloads in onResume.
        // Failure shows the error text and keeps this screen open.
        GroupManagerPresenter.setSilence(time, groupId, userId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                TipDialog.show(GroupSilenceActivity.this,s, TipDialog.TYPE.ERROR);
            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
    }


    /**
     * 自定义时间设置弹出框
     */
    private void configureWindow() {
        /*时间自定义选择*/
        if (pickerView == null) {
            // The picker is built once and reused, so reopening it keeps its last wheel positions.
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    selectedDay = days.get(options1);
                    selectedHour = hours.get(options2);
                    selectedMinute = minutes.get(options3);

                    // The chosen duration also becomes the custom option's label, for example
                    // "2天3小时5分".
                    mCustomize.setText(selectedDay + "天" + selectedHour + "小时" + selectedMinute + "分");

                }
            })
                    .setSelectOptions(0, 0, 0)
                    .setLabels("天", "小时", "分")
                    .build();
            // Supplies the three lists as independent columns; each selected index is looked up in
            // its own list.
            pickerView.setNPicker(days, hours, minutes);
        }
        pickerView.show();
    }

}
