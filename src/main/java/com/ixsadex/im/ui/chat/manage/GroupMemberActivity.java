/*
 * Shows a group's members in a letter-indexed list and opens an action menu when a member is
 * tapped. ARouter fills the group id in setContentLayout. onInitView binds the adapter, the
 * sticky-header decoration and the index bar to the single members list. Every onResume reloads
 * the group info, then the member profiles, and fillMemberList then rebuilds that list in place.
 * In parallel, the caller's own role replaces the admin and normal menus, so the actions offered
 * depend on both the caller's role and the tapped member's role. Successful role or mute changes
 * reload through configureWindow; a removal only drops the tapped row.
 */
package com.ixsadex.im.ui.chat.manage;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.SideBar.IndexBar.widget.IndexBar;
import com.ixsadex.baselib.widget.SideBar.suspension.SuspensionDecoration;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.R;
import com.ixsadex.im.R2;
import com.ixsadex.im.adapter.group.GroupMemberAdapter;
import com.ixsadex.im.entity.group.GroupMenmberEntity;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 群成员管理
 */
@Route(path = "/IXSADEX_IM/GroupMemberActivity")
public class GroupMemberActivity extends BaseActivity {

    /**
     * 群ID
     */
    @Autowired
    String id;

    @BindView(R2.id.group_member_recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.group_member_indexBar)
    IndexBar mIndexBar;
    @BindView(R2.id.group_member_hint)
    TextView mHint;

    private LinearLayoutManager layoutManager;
    private GroupMemberAdapter memberAdapter;
    private SuspensionDecoration decoration;
    private GroupInfoProvider groupInfoProvider;
    private GroupInfo groupInfo;
    /**
     * Menu shown when the caller taps their own entry, whatever their role.
     */
    private String[] cardMenu = {"修改群名片"};
    /**
     * ownerMenu is never reassigned. adminMenu and normalMenu start as view-profile/report and are
     * replaced in configureWindow once the caller's role arrives, so taps before that callback see
     * these defaults.
     */
    private String[] ownerMenu = {"查看个人主页", "举报"};
    private String[] adminMenu = {"查看个人主页","举报"};
    private String[] normalMenu = {"查看个人主页", "举报"};

    /**
     * One list shared by reference with the adapter, the decoration and the index bar.
     * fillMemberList clears and refills it instead of replacing it, so all three keep seeing the
     * current members.
     */
    private List<GroupMenmberEntity> members;

    @Override
    public void onInitData() {
        // Must exist before onInitView, which hands this same list to the adapter and the
        // decoration.
        members = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        memberAdapter = new GroupMemberAdapter(members);
        mRecycler.setAdapter(memberAdapter);

        //添加分割线
        decoration = new SuspensionDecoration(this, members).setColorTitleBg(0xffffffff)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(0xff889199)
                .setHeaderViewCount(0);
        // The decoration and the index bar are both told there are zero header views, matching the
        // adapter, which has none added here.
        mRecycler.addItemDecoration(decoration);
        //使用indexBar
        mIndexBar.setmPressedShowTextView(mHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);//设置HeaderView数量

        // Picks the menu. The caller's own row always gets cardMenu; other rows get the menu for
        // their role. A role other than owner, admin or normal shows no menu at all.
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMenmberEntity entity = (GroupMenmberEntity) adapter.getData().get(position);
                if (entity.getInfo().getDetail().getUser().equals(TIMManager.getInstance().getLoginUser())) {
                    // 自己
                    showMemberMenu(cardMenu, entity, position);
                } else {
                    // 其他人
                    if (entity.getInfo().getDetail().getRole() == TIMGroupMemberRoleType.Owner) {
                        // 群主
                        showMemberMenu(ownerMenu, entity, position);
                    } else if (entity.getInfo().getDetail().getRole() == TIMGroupMemberRoleType.Admin) {
                        // 管理员
                        showMemberMenu(adminMenu, entity, position);
                    } else if (entity.getInfo().getDetail().getRole() == TIMGroupMemberRoleType.Normal) {
                        // 普通
                        showMemberMenu(normalMenu, entity, position);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads members and the caller's role on every resume, including after returning from
        // the mute screen this activity opens.
        configureWindow();
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection sets id from the intent's "id" extra and has to run before configureWindow
        // reads id in onResume.
        ARouter.getInstance().inject(this);
        return R.layout.im_activity_group_member;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText("群成员");
    }

    /**
     * 加载群成员信息
     */
    private void configureWindow() {
        // 获取群资料
        groupInfoProvider = new GroupInfoProvider();
        // A failed group info load is ignored and leaves the list as it was; on success the
        // members go on to profile loading.
        groupInfoProvider.loadGroupInfo(id, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                loadUserProfiles((GroupInfo) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });

        // 获取自己的角色
        GroupManagerPresenter.getSelfInfo(id, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                // An owner gets role toggle, mute and remove on admins and normal members. An
                // admin gets mute and remove on normal members only, and view/report on other
                // admins. A normal member gets view/report on everyone. An error keeps the
                // previous menus.
                if (timGroupSelfInfo.getRole() == TIMGroupMemberRoleType.Owner) {
                    adminMenu = new String[]{"查看个人主页", "撤销管理员", "禁言", "移出本群"};
                    normalMenu = new String[]{"查看个人主页", "设为管理员", "禁言", "移出本群"};
                } else if (timGroupSelfInfo.getRole() == TIMGroupMemberRoleType.Admin) {
                    adminMenu = new String[]{"查看个人主页", "举报"};
                    normalMenu = new String[]{"查看个人主页", "禁言", "移出本群"};
                } else if (timGroupSelfInfo.getRole() == TIMGroupMemberRoleType.Normal) {
                    adminMenu = new String[]{"查看个人主页", "举报"};
                    normalMenu = new String[]{"查看个人主页", "举报"};
                }
            }
        });
    }

    /**
     * 将会员列表中会员头像存入整体bean实体类
     * @param groupInfo
     */
    private void loadUserProfiles(final GroupInfo groupInfo) {
        // Collects each member's account in member order, so the returned profiles can be matched
        // back by index.
        List<String> users = new ArrayList<>();
        for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
            users.add(groupInfo.getMemberDetails().get(i).getAccount());
        }
        // The true argument forces the profiles to be fetched from the server.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure the error text is shown, but the list is still filled using the icons
                // and name cards the group info already carried.
                TipDialog.show(GroupMemberActivity.this, desc, TipDialog.TYPE.ERROR);
                fillMemberList(groupInfo);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Pairs member i with profile i. The face URL becomes the icon, and the nickname
                // overwrites the name card shown in the list; for example, the third row shows the
                // third profile's nickname.
                for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
                    groupInfo.getMemberDetails().get(i).setIconUrl(timUserProfiles.get(i).getFaceUrl());
                    groupInfo.getMemberDetails().get(i).getDetail().setNameCard(timUserProfiles.get(i).getNickName());
                }
                fillMemberList(groupInfo);
            }
        });
    }


    /**
     * 列表排序
     * @param groupInfo
     */
    private void fillMemberList(GroupInfo groupInfo) {
        // A null group info leaves the current list untouched.
        if (groupInfo == null) {
            return;
        }
        this.groupInfo = groupInfo;
        members.clear();
        List<GroupMenmberEntity> adminList = new ArrayList<>();
        // The owner goes to the front of adminList and admins follow in arrival order, all tagged
        // "管" so they share one index section. Everyone else stays untagged. Example: [normal A,
        // admin B, owner C, admin D] gives adminList [C, B, D] and members [A] before the merge.
        for (GroupMemberInfo info : groupInfo.getMemberDetails()) {
            if (info.getDetail().getRole() == TIMGroupMemberRoleType.Owner) {
                adminList.add(0, new GroupMenmberEntity(info, "管"));
            } else if (info.getDetail().getRole() == TIMGroupMemberRoleType.Admin) {
                adminList.add(new GroupMenmberEntity(info, "管"));
            } else {
                members.add(new GroupMenmberEntity(info));
            }
        }
        //群主和管理员在顶部
        members.addAll(0, adminList);
        // The index bar's helper sorts the combined list. The bar, the decoration and the adapter
        // are then all pointed at that same list.
        mIndexBar.getDataHelper().sortSourceDatas(members);
        mIndexBar.setmSourceDatas(members).invalidate();
        decoration.setmDatas(members);
        memberAdapter.setNewData(members);
    }


    /**
     * 操作弹窗
     * @param menu
     * @param entity 成员信息
     * @param position 列表位置
     */
    private void showMemberMenu(String[] menu, GroupMenmberEntity entity, int position) {
        // A member with remaining mute time (seconds > 0) gets "取消禁言" (unmute) in place of "禁言"
        // (mute). Example: an owner tapping a muted normal member sees view, set admin, unmute,
        // remove.
        if (entity.getInfo().getDetail().getSilenceSeconds() > 0) {
            // 复制一份，避免改动共用的菜单数组
            java.util.List list = Arrays.asList(menu.clone());
            Collections.replaceAll(list, "禁言", "取消禁言");
            // Arrays.asList writes through to the clone, so the edited list turns back into a
            // fresh array with unmute in place.
            menu = (String[]) list.toArray(new String[0]);
        }
        BottomMenu.show(this, menu, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // Dispatches on the label text, so each action works wherever it sits in the
                // chosen menu.
                switch (text) {
                    case "设为管理员":
                        // Role changes reload the whole screen on success, so roles, menus and
                        // sections stay current.
                        GroupManagerPresenter.setRoleType(TIMGroupMemberRoleType.Admin, id, entity.getInfo().getDetail().getUser(), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                TipDialog.show(GroupMemberActivity.this, s, TipDialog.TYPE.ERROR);
                            }

                            @Override
                            public void onSuccess() {
                                configureWindow();
                            }
                        });
                        break;
                    case "撤销管理员":
                        GroupManagerPresenter.setRoleType(TIMGroupMemberRoleType.Normal, id, entity.getInfo().getDetail().getUser(), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                TipDialog.show(GroupMemberActivity.this, s, TipDialog.TYPE.ERROR);
                            }

                            @Override
                            public void onSuccess() {
                                configureWindow();
                            }
                        });
                        break;
                    case "取消禁言":
                        // The unmute item passes a duration of 0 seconds.
                        setMemberSilence(0, entity.getInfo().getDetail().getUser());
                        break;
                    case "禁言":
                        // Muting is handed to GroupSilenceActivity, whose groupId and userId
                        // fields are filled from these two extras.
                        ARouter.getInstance().build("/IXSADEX_IM/GroupSilenceActivity")
                                .withString("groupId",id)
                                .withString("userId", entity.getInfo().getDetail().getUser())
                                .navigation();
                        break;
                    case "修改群名片":
                        break;
                    case "移出本群":
                        // The member id is passed after the callback. On success only the row at
                        // the tapped position is removed from the adapter, with no reload.
                        GroupManagerPresenter.deleteGroupMember(id, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                TipDialog.show(GroupMemberActivity.this, s, TipDialog.TYPE.ERROR);
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                                memberAdapter.remove(position);
                            }
                        }, entity.getInfo().getDetail().getUser());
                        break;
                    case "查看个人主页":
                        // The profile route takes an int, so the member identifier must parse as a
                        // decimal integer; otherwise Integer.valueOf throws NumberFormatException.
                        ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                                .withInt("id", Integer.valueOf(entity.getInfo().getDetail().getUser())).navigation();
                        break;
                    case "举报":
                        break;
                }
            }
        });
    }

    /**
     * Sets the given mute duration for one member of this group, shows the error text on failure
     * and reloads the screen on success.
     */
    private void setMemberSilence(long time, String identify) {
        GroupManagerPresenter.setSilence(time, id, identify, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                TipDialog.show(GroupMemberActivity.this, s, TipDialog.TYPE.ERROR);
            }

            @Override
            public void onSuccess() {
                configureWindow();
            }
        });
    }

}
