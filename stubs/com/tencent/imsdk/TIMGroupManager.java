/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Group calls, over the groups that TIMManager keeps. Every SDK call needs a logged-in user, and
 * each change is allowed only to the roles that may make it (the owner, or the owner and admins).
 */
public class TIMGroupManager {
    private static final int ERR_ALREADY_MEMBER = 10013;
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private int nextGroup = 1;

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a group owned by the logged-in user with the given members, and returns its id. A
     * "Public" group takes applications for approval, a chat room lets anyone in, any other type
     * takes no applications.
     */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        String user = store().getLoginUser();
        if (user == null) {
            TIMManager.error(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (param.groupName == null || param.groupName.isEmpty()) {
            TIMManager.error(callBack, TIMManager.ERR_INVALID_PARAMETERS, "group name is required");
            return;
        }
        TIMGroupAddOpt opt = "Public".equals(param.groupType) ? TIMGroupAddOpt.TIM_GROUP_ADD_AUTH
                : "ChatRoom".equals(param.groupType) || "AVChatRoom".equals(param.groupType) ? TIMGroupAddOpt.TIM_GROUP_ADD_ANY
                : TIMGroupAddOpt.TIM_GROUP_ADD_FORBID;
        String id = "@TGS#" + nextGroup++;
        StoredGroup group = new StoredGroup(id, param.groupType, param.groupName, opt);
        group.addMember(user, TIMGroupMemberRoleType.Owner);
        for (TIMGroupMemberInfo member : param.members) {
            if (!group.members.containsKey(member.getUser())) {
                group.addMember(member.getUser(), TIMGroupMemberRoleType.Normal);
            }
        }
        store().groups.put(id, group);
        for (String member : group.members.keySet()) {
            store().conversationOf(member, TIMConversationType.Group, id);
        }
        TIMManager.value(callBack, id);
    }

    /**
     * Not an SDK call: the IM server's own group creation, used by the app's server (the backend
     * replacement) for the groups it owns. Makes "Public" group groupId named groupName, owned by
     * owner and taking applications for approval.
     */
    public void createServerGroup(String groupId, String groupName, String owner) {
        StoredGroup group = new StoredGroup(groupId, "Public", groupName, TIMGroupAddOpt.TIM_GROUP_ADD_AUTH);
        group.addMember(owner, TIMGroupMemberRoleType.Owner);
        store().groups.put(groupId, group);
        store().conversationOf(owner, TIMConversationType.Group, groupId);
    }

    /**
     * Applies to join: joins at once where anyone may join, else leaves an application for the
     * owner and admins.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String user = store().getLoginUser();
        StoredGroup group = store().groups.get(groupId);
        if (user == null) {
            TIMManager.error(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null) {
            TIMManager.error(callBack, TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
        } else if (group.members.containsKey(user)) {
            TIMManager.error(callBack, ERR_ALREADY_MEMBER, "already a member");
        } else if (group.addOption == TIMGroupAddOpt.TIM_GROUP_ADD_FORBID) {
            TIMManager.error(callBack, TIMManager.ERR_NO_PERMISSION, "the group takes no applications");
        } else if (group.addOption == TIMGroupAddOpt.TIM_GROUP_ADD_ANY) {
            group.addMember(user, TIMGroupMemberRoleType.Normal);
            store().conversationOf(user, TIMConversationType.Group, groupId);
            TIMManager.success(callBack);
        } else {
            dropPendency(groupId, user);
            store().pendencies.add(new TIMGroupPendencyItem(groupId, user, reason, System.currentTimeMillis() / 1000));
            TIMManager.success(callBack);
        }
    }

    /**
     * Adds users as normal members. Any member may invite.
     */
    public void inviteGroupMember(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        StoredGroup group = memberGroup(groupId, 0, callBack);
        if (group == null) {
            return;
        }
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (String user : users) {
            if (group.members.containsKey(user)) {
                results.add(new TIMGroupMemberResult(user, 2));
            } else {
                group.addMember(user, TIMGroupMemberRoleType.Normal);
                dropPendency(groupId, user);
                store().conversationOf(user, TIMConversationType.Group, groupId);
                results.add(new TIMGroupMemberResult(user, 1));
            }
        }
        TIMManager.value(callBack, results);
    }

    /**
     * Removes members. Owner and admins may remove members of a lower role only.
     */
    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        StoredGroup group = memberGroup(param.groupId, TIMGroupMemberRoleType.Admin, callBack);
        if (group == null) {
            return;
        }
        int own = group.roleOf(store().getLoginUser());
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (String user : param.members) {
            int role = group.roleOf(user);
            if (role == 0 || role >= own) {
                results.add(new TIMGroupMemberResult(user, 0));
            } else {
                group.removeMember(user);
                store().dropGroupConversation(user, param.groupId);
                results.add(new TIMGroupMemberResult(user, 1));
            }
        }
        TIMManager.value(callBack, results);
    }

    /**
     * Dismisses the group: only its owner may. The group, its applications and every member's
     * conversation with it are gone afterwards.
     */
    public void deleteGroup(String groupId, TIMCallBack callBack) {
        if (memberGroup(groupId, TIMGroupMemberRoleType.Owner, callBack) == null) {
            return;
        }
        store().groups.remove(groupId);
        dropPendency(groupId, null);
        store().dropGroupConversations(groupId);
        TIMManager.success(callBack);
    }

    /**
     * Leaves the group. The owner cannot leave; it dismisses the group instead.
     */
    public void quitGroup(String groupId, TIMCallBack callBack) {
        StoredGroup group = memberGroup(groupId, 0, callBack);
        if (group == null) {
            return;
        }
        String user = store().getLoginUser();
        if (group.roleOf(user) == TIMGroupMemberRoleType.Owner) {
            TIMManager.error(callBack, TIMManager.ERR_NO_PERMISSION, "the owner cannot quit the group");
            return;
        }
        group.removeMember(user);
        store().dropGroupConversation(user, groupId);
        TIMManager.success(callBack);
    }

    /**
     * The logged-in user's membership: role, mute and message option.
     */
    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        StoredGroup group = memberGroup(groupId, 0, callBack);
        if (group == null) {
            return;
        }
        String user = store().getLoginUser();
        TIMManager.value(callBack, new TIMGroupSelfInfo(group.members.get(user), group.receiveOptions.get(user)));
    }

    /**
     * Settings of the groups among groupIds that exist; a missing one is left out.
     */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        if (store().getLoginUser() == null) {
            TIMManager.error(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupDetailInfo> result = new ArrayList<>();
        for (String id : groupIds) {
            StoredGroup g = store().groups.get(id);
            if (g != null) {
                result.add(new TIMGroupDetailInfo(g.id, g.type, g.name, g.owner(), g.members.size(), g.addOption, g.silenceAll));
            }
        }
        TIMManager.value(callBack, result);
    }

    /**
     * Copies of the members, in joining order. Only members may list them.
     */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        StoredGroup group = memberGroup(groupId, 0, callBack);
        if (group == null) {
            return;
        }
        List<TIMGroupMemberInfo> result = new ArrayList<>();
        for (TIMGroupMemberInfo member : group.members.values()) {
            result.add(member.copy());
        }
        TIMManager.value(callBack, result);
    }

    /**
     * Changes one member: the message option (the user's own only), the role (by the owner, of
     * another member, to Admin or Normal) or the mute (by owner or admins, of a lower role; 0
     * lifts it).
     */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callBack) {
        StoredGroup group = memberGroup(param.groupId, 0, callBack);
        if (group == null) {
            return;
        }
        String user = store().getLoginUser();
        int own = group.roleOf(user);
        TIMGroupMemberInfo target = group.members.get(param.identifier);
        if (target == null) {
            TIMManager.error(callBack, TIMManager.ERR_INVALID_PARAMETERS, "not a member: " + param.identifier);
            return;
        }
        if (param.receiveMessageOpt != null && !param.identifier.equals(user)
                || param.roleType != null && (own != TIMGroupMemberRoleType.Owner || target.getRole() == TIMGroupMemberRoleType.Owner
                        || param.roleType != TIMGroupMemberRoleType.Admin && param.roleType != TIMGroupMemberRoleType.Normal)
                || param.silence != null && (own < TIMGroupMemberRoleType.Admin || target.getRole() >= own)) {
            TIMManager.error(callBack, TIMManager.ERR_NO_PERMISSION, "not allowed");
            return;
        }
        if (param.receiveMessageOpt != null) {
            group.receiveOptions.put(param.identifier, param.receiveMessageOpt);
        }
        if (param.roleType != null) {
            target.role = param.roleType;
        }
        if (param.silence != null) {
            target.silenceUntil = param.silence > 0 ? System.currentTimeMillis() / 1000 + param.silence : 0;
        }
        TIMManager.success(callBack);
    }

    /**
     * Changes the group's mute-all and join option; the owner and admins may.
     */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack callBack) {
        StoredGroup group = memberGroup(param.groupId, TIMGroupMemberRoleType.Admin, callBack);
        if (group == null) {
            return;
        }
        if (param.silenceAll != null) {
            group.silenceAll = param.silenceAll;
        }
        if (param.addOption != null) {
            group.addOption = param.addOption;
        }
        TIMManager.success(callBack);
    }

    /**
     * Join applications the user made or may decide (in groups where the user is owner or admin),
     * oldest first, from param's time on, at most param's count when it is not 0.
     */
    public void getGroupPendencyList(TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> callBack) {
        String user = store().getLoginUser();
        if (user == null) {
            TIMManager.error(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupPendencyItem> result = new ArrayList<>();
        for (TIMGroupPendencyItem item : store().pendencies) {
            StoredGroup group = store().groups.get(item.getGroupId());
            boolean mine = user.equals(item.getFromUser()) || group != null && group.roleOf(user) >= TIMGroupMemberRoleType.Admin;
            if (mine && item.getAddTime() >= param.getTimestamp()
                    && (param.getNumPerPage() == 0 || result.size() < param.getNumPerPage())) {
                result.add(item);
            }
        }
        TIMManager.value(callBack, new TIMGroupPendencyListGetSucc(result));
    }

    /**
     * Approves a waiting application (TIMGroupPendencyItem.accept): the applicant joins as a
     * normal member. The owner and admins may.
     */
    public void acceptPendency(TIMGroupPendencyItem item, TIMCallBack callBack) {
        StoredGroup group = memberGroup(item.getGroupId(), TIMGroupMemberRoleType.Admin, callBack);
        if (group == null) {
            return;
        }
        if (!store().pendencies.contains(item)) {
            TIMManager.error(callBack, TIMManager.ERR_INVALID_PARAMETERS, "no such application");
            return;
        }
        dropPendency(item.getGroupId(), item.getFromUser());
        if (!group.members.containsKey(item.getFromUser())) {
            group.addMember(item.getFromUser(), TIMGroupMemberRoleType.Normal);
            store().conversationOf(item.getFromUser(), TIMConversationType.Group, item.getGroupId());
        }
        TIMManager.success(callBack);
    }

    /**
     * Marks the applications up to timestamp as seen. The stand-in keeps no unread count of them,
     * so this only checks the login.
     */
    public void reportGroupPendency(long timestamp, TIMCallBack callBack) {
        if (store().getLoginUser() == null) {
            TIMManager.error(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            TIMManager.success(callBack);
        }
    }

    /** The name of group groupId, or null when there is no such group. */
    String groupName(String groupId) {
        StoredGroup group = store().groups.get(groupId);
        return group == null ? null : group.name;
    }

    /** Why user may not send to group groupId, or null when it may. */
    String checkSend(String groupId, String user) {
        StoredGroup group = store().groups.get(groupId);
        if (group == null) {
            return "group not found";
        }
        TIMGroupMemberInfo member = group.members.get(user);
        if (member == null) {
            return "not a member of the group";
        }
        if (member.getSilenceSeconds() > 0 || group.silenceAll && member.getRole() == TIMGroupMemberRoleType.Normal) {
            return "muted in the group";
        }
        return null;
    }

    /**
     * The group, when the user is logged in, the group exists and the user's role is at least
     * minRole (0: any member); otherwise reports the error to callBack (a TIMCallBack or a
     * TIMValueCallBack) and returns null.
     */
    private StoredGroup memberGroup(String groupId, int minRole, Object callBack) {
        String user = store().getLoginUser();
        StoredGroup group = store().groups.get(groupId);
        int code = 0;
        String desc = null;
        if (user == null) {
            code = TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (group == null) {
            code = TIMManager.ERR_GROUP_NOT_FOUND;
            desc = "group not found";
        } else if (group.roleOf(user) == 0 || group.roleOf(user) < minRole) {
            code = TIMManager.ERR_NO_PERMISSION;
            desc = group.roleOf(user) == 0 ? "not a member of the group" : "not allowed";
        }
        if (desc == null) {
            return group;
        }
        if (callBack instanceof TIMCallBack) {
            TIMManager.error((TIMCallBack) callBack, code, desc);
        } else {
            TIMManager.error((TIMValueCallBack<?>) callBack, code, desc);
        }
        return null;
    }

    /** Drops the applications to groupId, only user's when user is not null. */
    private void dropPendency(String groupId, String user) {
        Iterator<TIMGroupPendencyItem> it = store().pendencies.iterator();
        while (it.hasNext()) {
            TIMGroupPendencyItem item = it.next();
            if (item.getGroupId().equals(groupId) && (user == null || user.equals(item.getFromUser()))) {
                it.remove();
            }
        }
    }

    private static TIMManager store() {
        return TIMManager.getInstance();
    }

    /** Type, name and first members of a group to create. */
    public static class CreateGroupParam {
        final String groupType;
        final String groupName;
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
        }
    }

    /** Members to remove from a group. */
    public static class DeleteMemberParam {
        final String groupId;
        final List<String> members;

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members;
        }
    }

    /** Changes to one member; only the values set are changed. */
    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        TIMGroupReceiveMessageOpt receiveMessageOpt;
        Integer roleType;
        Long silence;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public void setReceiveMessageOpt(TIMGroupReceiveMessageOpt receiveMessageOpt) {
            this.receiveMessageOpt = receiveMessageOpt;
        }

        /** A TIMGroupMemberRoleType value. */
        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        /** Mute length in seconds; 0 lifts the mute. */
        public void setSilence(long silence) {
            this.silence = silence;
        }
    }

    /** Changes to a group's settings; only the values set are changed. */
    public static class ModifyGroupInfoParam {
        final String groupId;
        Boolean silenceAll;
        TIMGroupAddOpt addOption;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setSilenceAll(boolean silenceAll) {
            this.silenceAll = silenceAll;
        }

        public void setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
        }
    }
}
