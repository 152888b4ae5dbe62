/*
 * Static helpers that wrap Tencent IM SDK group calls. Each builds the SDK parameter object where
 * one is needed, hands it to TIMGroupManager or TIMGroupManagerExt, and passes the caller's
 * callback straight through, so results arrive asynchronously from the SDK. No state is kept
 * between calls. applyJoinGroup is the only composite flow: it first asks for the user's own
 * member info and applies to join only when that lookup fails.
 */
package com.ixsadex.im.presentaion.presentaion;

import com.ixsadex.im.presentaion.IMCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupManagerPresenter {


    /**
     * 申请加群
     *
     * @param groupId
     * @param callBack 申请加群回调
     */
    public static void applyGroup(String groupId, TIMCallBack callBack) {
        // The application is sent with an empty reason string.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", callBack);
    }

    /**
     * 申请加群
     *
     * @param groupId
     * @param applyMessage
     * @param callBack     申请加群回调
     */
    public static void applyJoinGroup(final String groupId, final String applyMessage, final IMCallBack callBack) {
        // Membership is tested through the self-info lookup. Success means the user is already a
        // member, and any error, whatever its code, is taken to mean not a member.
        getSelfInfo(groupId, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int i, String s) {
                //未加群申请加群
                TIMGroupManager.getInstance().applyJoinGroup(groupId, applyMessage, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // A failed application passes the SDK's code and message to the caller
                        // unchanged.
                        callBack.onError(i, s);
                    }

                    @Override
                    public void onSuccess() {
                        // A sent application is reported through onError with code 0 and the text
                        // 申请成功. Callers can therefore tell an existing member (onSuccess) apart
                        // from a sent application (code 0) and from an SDK failure.
                        callBack.onError(0, "申请成功");
                    }
                });
            }

            @Override
            public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                //已加群
                callBack.onSuccess();
            }
        });


    }


    /**
     * 创建群组
     *
     * @param groupName   群名称
     * @param groupType   群类型
     * @param userList    用户列表
     * @param inviteGroup
     */
    public static void createGroup(String groupName, String groupType,
                                   List<String> userList, TIMValueCallBack<String> inviteGroup) {
        // Each user id becomes a TIMGroupMemberInfo in list order. An empty list passes an empty
        // member list to the SDK, and a null list throws before any SDK call.
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String id : userList) {
            TIMGroupMemberInfo timGroupMemberInfo = new TIMGroupMemberInfo(id);
            list.add(timGroupMemberInfo);
        }
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(groupType, groupName);
        param.setMembers(list);
        TIMGroupManager.getInstance().createGroup(param, inviteGroup);
    }


    /**
     * 群成员删除成员
     *
     * @param groupId
     * @param callBack
     * @param userId   成员id
     */
    public static void deleteGroupMember(String groupId, TIMValueCallBack<List<TIMGroupMemberResult>> callBack, String... userId) {
        // Arrays.asList wraps the varargs array as a fixed-size list, so a call with no ids sends
        // an empty list.
        TIMGroupManager.DeleteMemberParam param = new TIMGroupManager.DeleteMemberParam(groupId, Arrays.asList(userId));
        TIMGroupManager.getInstance().deleteGroupMember(param, callBack);
    }


    /**
     * 解散群组
     *
     * @param groupId  群id
     * @param callBack
     */
    public static void dismissGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(groupId, callBack);
    }

    /**
     * 获取自己在群中的信息
     *
     * @param groupId
     * @param callBack
     */
    public static void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        TIMGroupManager.getInstance().getSelfInfo(groupId, callBack);
    }

    /**
     * 邀请成员进群
     *
     * @param groupId
     * @param inviteUserId
     * @param callBack
     */
    public static void inviteGroup(String groupId, List<String> inviteUserId, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        // Invitations go through TIMGroupManagerExt rather than TIMGroupManager, and each user's
        // outcome comes back as a TIMGroupMemberResult in a list.
        TIMGroupManagerExt.getInstance().inviteGroupMember(groupId, inviteUserId, callBack);
    }

    /**
     * 退群
     *
     * @param groupId
     * @param callBack
     */
    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }

    /**
     * 管理员接受申请进群的已读回执上报标志
     *
     * @param callBack 已读回执
     */
    public static void readGroupManageMessage(long seq, TIMCallBack callBack) {
        // The seq value is passed unchanged to reportGroupPendency.
        TIMGroupManagerExt.getInstance().reportGroupPendency(seq, callBack);
    }

    /**
     * 设置群消息免打扰
     *
     * @param opt
     * @param groupId
     * @param callBack
     */
    public static void setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt, String groupId, TIMCallBack callBack) {
        // The member being modified is always the logged-in user, so this changes only the
        // caller's own receive option for the group.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(groupId, TIMManager.getInstance().getLoginUser());
        param.setReceiveMessageOpt(opt);
        TIMGroupManager.getInstance().modifyMemberInfo(param, callBack);
    }

    /**
     * 管理员修改成员权限
     *
     * @param roleType 成员类型
     * @param groupId
     * @param userId
     * @param callBack
     */
    public static void setRoleType(int roleType, String groupId, String userId, TIMCallBack callBack) {

        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(groupId, userId);
        // The role is the only field set on this param before modifyMemberInfo.
        param.setRoleType(roleType);
        TIMGroupManager.getInstance().modifyMemberInfo(param, callBack);

    }

    /**
     * @param time     禁言秒数
     * @param groupId
     * @param userId
     * @param callBack
     */
    public static void setSilence(long time, String groupId, String userId, TIMCallBack callBack) {

        // time is the silence length in seconds, per the Javadoc, and is passed on unchanged.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(groupId, userId);
        param.setSilence(time);
        TIMGroupManager.getInstance().modifyMemberInfo(param, callBack);
    }

    /**
     * 全员禁言
     * @param groupId
     * @param silenceAll
     * @param callBack
     */
    public static void setSilenceAll(String groupId,boolean silenceAll,TIMCallBack callBack){
        // Muting everyone changes the group's info rather than a member's, so this uses
        // ModifyGroupInfoParam and modifyGroupInfo.
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        param.setSilenceAll(silenceAll);
        TIMGroupManager.getInstance().modifyGroupInfo(param,callBack);
    }
}
