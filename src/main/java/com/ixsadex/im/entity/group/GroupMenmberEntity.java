/*
 * Wraps an IM group member for an indexed side-bar list. Owners and admins share one fixed header
 * and skip pinyin conversion. Rows marked isTop show no header and also skip it, and all other
 * members are grouped by their base index tag.
 */
package com.ixsadex.im.entity.group;

import com.ixsadex.baselib.widget.SideBar.IndexBar.bean.BaseIndexPinyinBean;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.io.Serializable;

public class GroupMenmberEntity extends BaseIndexPinyinBean implements Serializable {
    public GroupMemberInfo info;
    public boolean isTop = false;

    public GroupMenmberEntity(GroupMemberInfo info) {
        this.info = info;
    }


    // role 400: group owner, 300: admin
    private boolean isOwnerOrAdmin() {
        // Dereferences info and its detail without checks, so both must be non-null before any
        // header or pinyin query runs.
        return info.getDetail().getRole() == TIMGroupMemberRoleType.Owner || info.getDetail().getRole() == TIMGroupMemberRoleType.Admin;
    }

    /**
     * Sets the index tag directly, for callers that already know the letter group.
     */
    public GroupMenmberEntity(GroupMemberInfo info, String tag) {
        this.info = info;
        setBaseIndexTag(tag);
    }


    public GroupMemberInfo getInfo() {
        return info;
    }

    @Override
    public String getSuspensionTag() {
        return isOwnerOrAdmin() ? "群主/管理员" : getBaseIndexTag();
    }

    @Override
    public String getTarget() {
        return info.getAccount();
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isOwnerOrAdmin() && !isTop;
    }


    public void setInfo(GroupMemberInfo info) {
        this.info = info;
    }
}
