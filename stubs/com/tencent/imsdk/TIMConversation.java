/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A conversation of a user with one peer (a user id or a group id) and the messages sent and
 * received in it, oldest first, with the count of received ones not yet read.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private int unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * For a group conversation, the group's name; otherwise (or for a group that is gone) the peer.
     */
    public String getGroupName() {
        if (type == TIMConversationType.Group) {
            String name = TIMGroupManager.getInstance().groupName(peer);
            if (name != null) {
                return name;
            }
        }
        return peer;
    }

    /**
     * Sends msg: it becomes the last message of this conversation and, as an unread copy, of the
     * peer's with the user (in a group, of each other member's). Fails when no user is logged in,
     * when a group conversation's group is gone or the user is not in it, or when the user is
     * muted there.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.error(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg == null || msg.getElementCount() == 0) {
            TIMManager.error(callBack, TIMManager.ERR_INVALID_PARAMETERS, "message has no element");
            return;
        }
        if (type == TIMConversationType.Group) {
            String refusal = TIMGroupManager.getInstance().checkSend(peer, user);
            if (refusal != null) {
                TIMManager.error(callBack, TIMManager.ERR_NO_PERMISSION, refusal);
                return;
            }
        }
        msg.markSent(this, user);
        messages.add(msg);
        boolean group = type == TIMConversationType.Group;
        List<String> receivers = group ? new ArrayList<>(TIMManager.getInstance().groups.get(peer).members.keySet())
                : Collections.singletonList(peer);
        for (String receiver : receivers) {
            if (!receiver.equals(user)) {
                TIMConversation to = TIMManager.getInstance().conversationOf(receiver, type, group ? peer : user);
                to.messages.add(msg.copyTo(to));
                to.unread++;
            }
        }
        TIMManager.value(callBack, msg);
    }

    /**
     * Up to count messages older than lastMsg (or the newest when lastMsg is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        if (end < 0) {
            end = messages.size();
        }
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        TIMManager.value(callBack, result);
    }

    /**
     * The newest message, or null when none was sent.
     */
    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Received messages not yet read.
     */
    public long getUnreadMessageNum() {
        return unread;
    }

    /**
     * Marks every message of the conversation read (lastRead is not needed for that here).
     */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        unread = 0;
        TIMManager.success(callBack);
    }

    boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }
}
