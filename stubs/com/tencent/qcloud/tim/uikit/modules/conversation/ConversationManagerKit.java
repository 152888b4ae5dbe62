/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the logged-in user's conversations from the IM stand-in into a ConversationProvider, and
 * deletes and pins them. Pinned conversations are kept here, by id, for the whole process.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Set<String> topIds = new HashSet<>();
    private ConversationProvider provider;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /**
     * Passes a new ConversationProvider to callBack (on the main thread); empty when nobody is
     * logged in.
     */
    public void loadConversation(final IUIKitCallBack callBack) {
        List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            boolean group = conversation.getType() == TIMConversationType.Group;
            info.setId(conversation.getPeer());
            info.setGroup(group);
            info.setTitle(group ? conversation.getGroupName() : conversation.getPeer());
            info.setTop(topIds.contains(conversation.getPeer()));
            info.setUnRead((int) conversation.getUnreadMessageNum());
            TIMMessage last = conversation.getLastMsg();
            if (last != null) {
                info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last));
                info.setLastMessageTime(last.timestamp());
            }
            list.add(info);
        }
        sort(list);
        final ConversationProvider loaded = new ConversationProvider(list);
        provider = loaded;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(loaded);
            }
        });
    }

    /**
     * Deletes the conversation with its messages and takes it off the list.
     */
    public void deleteConversation(int position, ConversationInfo conversation) {
        TIMManager.getInstance().deleteConversation(
                conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, conversation.getId());
        topIds.remove(conversation.getId());
        if (provider != null) {
            provider.remove(conversation.getId());
        }
    }

    /**
     * Pins the conversation, or unpins it when it is pinned.
     */
    public void setConversationTop(int position, ConversationInfo conversation) {
        setConversationTop(conversation.getId(), !conversation.isTop());
    }

    public void setConversationTop(String id, boolean top) {
        if (top) {
            topIds.add(id);
        } else {
            topIds.remove(id);
        }
        if (provider != null) {
            provider.setTop(id, top);
        }
    }

    /**
     * Forgets the pins and the last loaded list, like a new install; the app does not call it,
     * tests do before each run.
     */
    public void reset() {
        topIds.clear();
        provider = null;
    }

    public boolean isTopConversation(String id) {
        return topIds.contains(id);
    }

    static void sort(List<ConversationInfo> list) {
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
    }
}
