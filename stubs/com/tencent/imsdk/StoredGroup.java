/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group as TIMManager keeps it: its settings, and its members by user id in joining order with
 * each member's message option.
 */
class StoredGroup {
    final String id;
    final String type;
    String name;
    TIMGroupAddOpt addOption;
    boolean silenceAll;
    final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
    final Map<String, TIMGroupReceiveMessageOpt> receiveOptions = new LinkedHashMap<>();

    StoredGroup(String id, String type, String name, TIMGroupAddOpt addOption) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.addOption = addOption;
    }

    void addMember(String user, int role) {
        members.put(user, new TIMGroupMemberInfo(user, role));
        receiveOptions.put(user, TIMGroupReceiveMessageOpt.ReceiveAndNotify);
    }

    void removeMember(String user) {
        members.remove(user);
        receiveOptions.remove(user);
    }

    /** The member's role, or 0 when user is not a member. */
    int roleOf(String user) {
        TIMGroupMemberInfo member = members.get(user);
        return member == null ? 0 : member.getRole();
    }

    String owner() {
        for (TIMGroupMemberInfo member : members.values()) {
            if (member.getRole() == TIMGroupMemberRoleType.Owner) {
                return member.getUser();
            }
        }
        return null;
    }
}
