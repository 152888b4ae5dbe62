/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupAddOpt;

/**
 * A group's settings as read at one moment: id, type, name, owner, member count, join option and
 * mute-all.
 */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupType;
    private final String groupName;
    private final String groupOwner;
    private final long memberNum;
    private final TIMGroupAddOpt addOption;
    private final boolean silenceAll;

    public TIMGroupDetailInfo(String groupId, String groupType, String groupName, String groupOwner,
                              long memberNum, TIMGroupAddOpt addOption, boolean silenceAll) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.memberNum = memberNum;
        this.addOption = addOption;
        this.silenceAll = silenceAll;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public TIMGroupAddOpt getAddOption() {
        return addOption;
    }

    public boolean isSilenceAll() {
        return silenceAll;
    }
}
