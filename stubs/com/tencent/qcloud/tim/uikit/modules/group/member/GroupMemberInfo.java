/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.io.Serializable;

/**
 * A group member as the group screens show it: the IM member (detail) and an avatar URL.
 */
public class GroupMemberInfo implements Serializable {
    private final TIMGroupMemberInfo detail;
    private String iconUrl;

    public GroupMemberInfo(TIMGroupMemberInfo detail) {
        this.detail = detail;
    }

    public TIMGroupMemberInfo getDetail() {
        return detail;
    }

    public String getAccount() {
        return detail.getUser();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
