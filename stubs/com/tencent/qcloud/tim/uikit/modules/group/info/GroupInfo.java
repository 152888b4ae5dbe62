/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A group as loaded by GroupInfoProvider: its chat info (id, name, type Group), members, whether
 * the logged-in user owns it, join option (TIMGroupAddOpt value), member count, mute-all and
 * whether its conversation is pinned.
 */
public class GroupInfo extends ChatInfo {
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();
    private boolean owner;
    private int joinType;
    private int memberCount;
    private boolean silenceAll;
    private boolean topChat;

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }

    public boolean isOwner() {
        return owner;
    }

    void setOwner(boolean owner) {
        this.owner = owner;
    }

    public int getJoinType() {
        return joinType;
    }

    void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isSilenceAll() {
        return silenceAll;
    }

    void setSilenceAll(boolean silenceAll) {
        this.silenceAll = silenceAll;
    }

    public boolean isTopChat() {
        return topChat;
    }

    void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }
}
