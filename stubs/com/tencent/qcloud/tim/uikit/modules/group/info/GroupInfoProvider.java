/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one group (settings and members) from the IM stand-in into a GroupInfo, and then quits,
 * dismisses or pins that group.
 */
public class GroupInfoProvider {
    private static final String MODULE = "GroupInfoProvider";
    private String groupId;

    /**
     * Passes the GroupInfo of groupId to callBack; an error when the group is gone or the user
     * is not in it.
     */
    public void loadGroupInfo(final String groupId, final IUIKitCallBack callBack) {
        this.groupId = groupId;
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(groupId), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> details) {
                if (details.isEmpty()) {
                    callBack.onError(MODULE, 10010, "group not found");
                    return;
                }
                loadMembers(details.get(0), callBack);
            }
        });
    }

    private void loadMembers(final TIMGroupDetailInfo detail, final IUIKitCallBack callBack) {
        TIMGroupManager.getInstance().getGroupMembers(detail.getGroupId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                GroupInfo info = new GroupInfo();
                info.setId(detail.getGroupId());
                info.setChatName(detail.getGroupName());
                info.setType(TIMConversationType.Group);
                List<GroupMemberInfo> details = new ArrayList<>();
                for (TIMGroupMemberInfo member : members) {
                    details.add(new GroupMemberInfo(member));
                }
                info.setMemberDetails(details);
                info.setMemberCount((int) detail.getMemberNum());
                info.setOwner(detail.getGroupOwner() != null && detail.getGroupOwner().equals(TIMManager.getInstance().getLoginUser()));
                info.setJoinType((int) detail.getAddOption().getValue());
                info.setSilenceAll(detail.isSilenceAll());
                info.setTopChat(ConversationManagerKit.getInstance().isTopConversation(detail.getGroupId()));
                callBack.onSuccess(info);
            }
        });
    }

    /**
     * Dismisses the loaded group (its owner only).
     */
    public void deleteGroup(IUIKitCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(groupId, forward(callBack));
    }

    /**
     * Leaves the loaded group.
     */
    public void quitGroup(IUIKitCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, forward(callBack));
    }

    /**
     * Pins or unpins the loaded group's conversation.
     */
    public void setTopConversation(boolean top) {
        ConversationManagerKit.getInstance().setConversationTop(groupId, top);
    }

    private static TIMCallBack forward(final IUIKitCallBack callBack) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        };
    }
}
