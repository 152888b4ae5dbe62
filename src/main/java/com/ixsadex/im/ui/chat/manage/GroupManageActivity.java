/*
 * Shows a group's settings screen: its member grid and count, switches for do-not-disturb,
 * pinning, muting everyone and automatic join approval, and the exit and navigation actions. Each
 * onResume creates a new GroupInfoProvider and reloads the group. showGroupInfo then sets the
 * switches, requests the caller's own receive option and role, and starts loadMemberProfiles,
 * whose result fills the grid adapter. The switch listeners write changes back through
 * GroupManagerPresenter, the provider or TIMGroupManager; the mute-all and auto-join listeners
 * flip their switch back with a toast when the write fails. groupInfo and infoProvider are shared
 * state, read by the exit dialog and the pin listener.
 */
package com.ixsadex.im.ui.chat.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.LogUtils;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.R;
import com.ixsadex.im.R2;
import com.ixsadex.im.adapter.group.GroupInfoAdapter;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊管理-页面
 */
@Route(name = "群聊管理", path = "/IXSADEX_IM/GroupManageActivity")
public class GroupManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R2.id.groupmanage_count)
    TextView mCount;
    @BindView(R2.id.groupmanage_recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.groupmanage_silenceall_layout)
    RelativeLayout mSilenceAllLayout;
    @BindView(R2.id.groupmanage_silenceall)
    Switch mSilenceAll;
    @BindView(R2.id.groupmanage_do_not_disturb)
    Switch mDoNotDisturb;
    @BindView(R2.id.groupmanage_sticky_chat)
    Switch mStickyChat;
    @BindView(R2.id.groupmanage_exit)
    TextView mExit;
    @BindView(R2.id.groupmanage_apply_layout)
    LinearLayout mApplyLayout;
    @BindView(R2.id.groupmanage_apply_auto)
    Switch mAutoSwitch;

    /**
     * Grid adapter; it is filled only after member profiles load, through setGroupInfo.
     */
    private GroupInfoAdapter adapter;
    /**
     * Replaced on every onResume; the exit dialog and the pin listener read it through
     * getInfoProvider, so they get the latest one.
     */
    private GroupInfoProvider infoProvider;
    /**
     * Null until the first load succeeds; until then the exit button does nothing.
     */
    private GroupInfo groupInfo;

    /**
     * Filled from the "id" intent extra by the generated injector in setContentLayout; every group
     * call on this screen targets it.
     */
    @Autowired(name = "id")
    public String groupId;

    @OnClick({R2.id.groupmanage_apply_list, R2.id.groupmanage_exit, R2.id.groupmanage_all})
    public void onViewClicked(View view) {
        // One handler serves three views and tells them apart by id.
        int rvId = view.getId();
        if (rvId == R.id.groupmanage_all){
            // Opens the member list and passes the group under the same "id" key this screen
            // reads.
            ARouter.getInstance().build("/IXSADEX_IM/GroupMemberActivity").withString("id",groupId).navigation();
        } else if (rvId == R.id.groupmanage_exit){
                // groupInfo is set only by a successful load, and both the dialog text and the OK
                // action below depend on isOwner.
                if (groupInfo == null) {
                    return;
                }
                MessageDialog.show(this, "", groupInfo.isOwner() ? "解散并退出群聊" :"退出群聊", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Reads groupInfo again when OK is pressed, so the latest load
                                // decides between the two calls: an owner deletes the group,
                                // anyone else quits it. quitCallback closes the page on success.
                                if (getGroupInfo().isOwner()) {
                                    getInfoProvider().deleteGroup(quitCallback);
                                } else {
                                    getInfoProvider().quitGroup(quitCallback);
                                }
                                return false;
                            }
                        });
        } else if (rvId == R.id.groupmanage_apply_list){
            // The key "chatId" matches what GroupApplyListActivity's injector reads.
            ARouter.getInstance().build("/IXSADEX_IM/GroupApplyListActivity").withString("chatId", groupId).navigation();
        }
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Fills groupId before onInitView or onResume use it.
        ARouter.getInstance().inject(this);
        return R.layout.im_activity_group_manage;
    }

    @Override
    public void showTitle(CommonTitleBar mCommonTitleBar) {
        super.showTitle(mCommonTitleBar);
        mCommonTitleBar.getCenterTextView().setText("群管理");
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        adapter = new GroupInfoAdapter(new ArrayList());

        // Members are shown five per row.
        int spanCount = 5;

        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(adapter);
        // These listeners are attached before any data loads. The setChecked calls in
        // showGroupInfo therefore fire the do-not-disturb and sticky ones whenever the loaded state
        // differs from the switch, and that sends the same setting back. The mute-all and auto-join
        // switches are set with their listeners detached, since a member may not change them.
        mDoNotDisturb.setOnCheckedChangeListener(onMessageNotifyChangeListener);
        mStickyChat.setOnCheckedChangeListener(onTopChangeListener);
        mSilenceAll.setOnCheckedChangeListener(onSilenceAllChangeListener);
        mAutoSwitch.setOnCheckedChangeListener(onAutoJoinChangeListener);
        // Member taps go to onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        GroupMemberInfo groupMemberInfo = (GroupMemberInfo) baseQuickAdapter.getData().get(i);
        // The member's user id must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise. For example, "1024" opens the profile page with the int
        // id 1024.
        ARouter.getInstance().build("/IXSADEX/UserPageActivity").withInt("id",Integer.valueOf(groupMemberInfo.getDetail().getUser())).navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, so the switches and grid are
        // refreshed from a new fetch.
        configureWindow();
    }

    private void configureWindow() {

        // A fresh provider on each reload; getInfoProvider hands this one to the pin listener and
        // the exit dialog.
        infoProvider = new GroupInfoProvider();
        infoProvider.loadGroupInfo(groupId, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                onGroupInfoLoaded(GroupManageActivity.this, (GroupInfo) data);
            }

            // Errors are ignored, which leaves the screen as it was.
            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });

    }
    /**
     * Static bridge from the load callback into the instance.
     */
    public static void onGroupInfoLoaded(GroupManageActivity activity, GroupInfo data) {
        activity.showGroupInfo(data);

    }
    private void showGroupInfo(GroupInfo groupInfo) {
        // A null result leaves the previous state in place.
        if (groupInfo == null) {
            return;
        }
        // Stored first, so the exit dialog and getGroupInfo see the new data.
        this.groupInfo = groupInfo;
        // Runs asynchronously; the grid updates when profiles arrive, after the rest of this
        // method has finished.
        loadMemberProfiles(groupInfo);
        mStickyChat.setChecked(groupInfo.isTopChat());
        // Detaching around setChecked means only a user toggle reaches setSilenceAll.
        mSilenceAll.setOnCheckedChangeListener(null);
        mSilenceAll.setChecked(groupInfo.isSilenceAll());
        mSilenceAll.setOnCheckedChangeListener(onSilenceAllChangeListener);

        // The caller's own settings come from a separate request; on error the do-not-disturb
        // switch and the mute-all row keep their current state.
        GroupManagerPresenter.getSelfInfo(groupId, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                // Any option other than receive-and-notify counts as do-not-disturb on; for
                // example, receive-without-notify turns the switch on.
                if (timGroupSelfInfo.getRecvOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                    mDoNotDisturb.setChecked(false);
                } else {
                    mDoNotDisturb.setChecked(true);
                }

                // Only the group owner (400) or an administrator (300) may mute everyone
                if (timGroupSelfInfo.getRole() == TIMGroupMemberRoleType.Owner ||
                        timGroupSelfInfo.getRole() == TIMGroupMemberRoleType.Admin) {
                    mSilenceAllLayout.setVisibility(View.VISIBLE);
                } else {
                    mSilenceAllLayout.setVisibility(View.GONE);
                }
            }
        });

        mCount.setText("(" + NumUtil.formatNum(groupInfo.getMemberCount(),false) + ")");

        mAutoSwitch.setOnCheckedChangeListener(null);
        // Approval-required maps to off and open join maps to on; any other join type leaves the
        // switch where it was.
        if (groupInfo.getJoinType() == TIMGroupAddOpt.TIM_GROUP_ADD_AUTH.getValue()) {
            mAutoSwitch.setChecked(false);
        } else if (groupInfo.getJoinType() == TIMGroupAddOpt.TIM_GROUP_ADD_ANY.getValue()) {
            mAutoSwitch.setChecked(true);
        }
        mAutoSwitch.setOnCheckedChangeListener(onAutoJoinChangeListener);

        // Only the owner sees the dissolve wording and the join-approval section.
        if (this.groupInfo.isOwner()) {
            mExit.setText("解散并退出群聊");
            mApplyLayout.setVisibility(View.VISIBLE);
        } else {
            mExit.setText("退出群聊");
            mApplyLayout.setVisibility(View.GONE);
        }
    }

    public GroupInfoProvider getInfoProvider() {
        return infoProvider;
    }

    /**
     * Collects member accounts in member-detail order, asks for their profiles, and copies each
     * face URL and nickname back by position, so result i is taken to belong to member i.
     */
    private void loadMemberProfiles(GroupInfo groupInfo) {
        List<String> profileIds = new ArrayList<>();
        for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
            profileIds.add(groupInfo.getMemberDetails().get(i).getAccount());
        }
        TIMFriendshipManager.getInstance().getUsersProfile(profileIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            // On error the grid is not filled for this load.
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {

                for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
                    groupInfo.getMemberDetails().get(i).setIconUrl(result.get(i).getFaceUrl());
                    groupInfo.getMemberDetails().get(i).getDetail().setNameCard(result.get(i).getNickName());
                }
                // The adapter gets the whole group info only after names and icons have been
                // filled in.
                getInfoAdapter(GroupManageActivity.this).setGroupInfo(groupInfo);
            }
        });
    }

    /**
     * Static accessor used from the profile callback.
     */
    public static GroupInfoAdapter getInfoAdapter(GroupManageActivity activity) {
        return activity.adapter;
    }

    /**
     * Checked means do-not-disturb: true maps to receive without notification and false to receive
     * and notify, the inverse of the mapping read in showGroupInfo.
     */
    private CompoundButton.OnCheckedChangeListener onMessageNotifyChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            GroupManagerPresenter.setReceiveMessageOpt(b ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify, groupId, null);
        }
    };

    private CompoundButton.OnCheckedChangeListener onTopChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // infoProvider is created in onResume, before any load can set this switch.
            getInfoProvider().setTopConversation(b);
        }
    };

    private CompoundButton.OnCheckedChangeListener onSilenceAllChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // On failure the switch returns to its previous position and the user is told.
            GroupManagerPresenter.setSilenceAll(groupId, b, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // The listener is detached during the revert, so flipping back does not send a
                    // second request.
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(!b);
                    compoundButton.setOnCheckedChangeListener(GroupManageActivity.this.onSilenceAllChangeListener);
                    Toast.makeText(GroupManageActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    };


    /**
     * Shared by quit and delete. Success closes the page; errors leave it open with no message.
     */
    private IUIKitCallBack quitCallback = new IUIKitCallBack() {
        @Override
        public void onSuccess(Object data) {
            finish();
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {

        }
    };

    private CompoundButton.OnCheckedChangeListener onAutoJoinChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
            // Reads the switch, which already holds b at this point: on means anyone may join, off
            // means each join needs approval.
            param.setAddOption(mAutoSwitch.isChecked() ? TIMGroupAddOpt.TIM_GROUP_ADD_ANY : TIMGroupAddOpt.TIM_GROUP_ADD_AUTH);
            TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // Same silent revert as the mute-all switch, so the switch again shows the
                    // server's value.
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(!b);
                    compoundButton.setOnCheckedChangeListener(GroupManageActivity.this.onAutoJoinChangeListener);
                    Toast.makeText(GroupManageActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    // Logs the mode that was just saved.
                    LogUtils.d("加入群聊审批：" + (mAutoSwitch.isChecked() ? "自动通过" : "审批通过"));
                }
            });
        }
    };

    /**
     * Null until the first load; the exit dialog reads it when OK is pressed.
     */
    public GroupInfo getGroupInfo() {
        return groupInfo;
    }
}
