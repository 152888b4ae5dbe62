/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide IM state: the logged-in user, each user's conversations, the groups and the
 * join applications. Callbacks run on the main thread.
 */
public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;

    private static final TIMManager INSTANCE = new TIMManager();
    private static Handler mainHandler;

    private String loginUser;
    /** Conversations by user, then by type and peer, in the order they were opened. */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    /** Groups by id, in the order they were created; TIMGroupManager works on them. */
    final Map<String, StoredGroup> groups = new LinkedHashMap<>();
    /** Join applications waiting for approval, oldest first. */
    final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();
    /** Told when the server ends the session; the app's registration, kept through reset. */
    private final List<TIMUserStatusListener> statusListeners = new ArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logs identifier in. The signature cannot be checked here, so any non-empty one is taken.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            error(callBack, ERR_INVALID_PARAMETERS, "identifier and userSig are required");
            return;
        }
        loginUser = identifier;
        success(callBack);
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        success(callBack);
    }

    public void addUserStatusListener(TIMUserStatusListener listener) {
        statusListeners.add(listener);
    }

    /**
     * Not an SDK call: the IM server kicking the logged-in user off (the account logged in on
     * another device), or with expired true, finding the user's signature expired. The user is
     * logged out and the status listeners hear of it.
     */
    public void endSession(final boolean expired) {
        loginUser = null;
        for (final TIMUserStatusListener listener : statusListeners) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (expired) {
                        listener.onUserSigExpired();
                    } else {
                        listener.onForceOffline();
                    }
                }
            });
        }
    }

    /**
     * Forgets everything (login, conversations, groups, join applications), like a new install
     * against a new IM server; the app does not call it, tests do before each run.
     */
    public void reset() {
        loginUser = null;
        conversations.clear();
        groups.clear();
        pendencies.clear();
    }

    /**
     * The logged-in user's id, or null when nobody is logged in.
     */
    public String getLoginUser() {
        return loginUser;
    }

    /**
     * The logged-in user's conversation with peer, made (and listed) on first use. Without a
     * logged-in user it is a loose one that cannot send.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return new TIMConversation(type, peer);
        }
        return conversationOf(loginUser, type, peer);
    }

    /**
     * The logged-in user's conversations, in the order they were opened.
     */
    public List<TIMConversation> getConversationList() {
        Map<String, TIMConversation> own = loginUser == null ? null : conversations.get(loginUser);
        return own == null ? new ArrayList<TIMConversation>() : new ArrayList<>(own.values());
    }

    /**
     * Removes the logged-in user's conversation with peer and its messages; false when there was
     * none.
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> own = loginUser == null ? null : conversations.get(loginUser);
        return own != null && own.remove(key(type, peer)) != null;
    }

    /** The conversation of user with peer, made on first use. */
    TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> own = conversations.get(user);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(user, own);
        }
        TIMConversation conversation = own.get(key(type, peer));
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            own.put(key(type, peer), conversation);
        }
        return conversation;
    }

    /** Removes every user's conversation with group groupId. */
    void dropGroupConversations(String groupId) {
        for (Map<String, TIMConversation> own : conversations.values()) {
            own.remove(key(TIMConversationType.Group, groupId));
        }
    }

    /** Removes user's conversation with group groupId. */
    void dropGroupConversation(String user, String groupId) {
        Map<String, TIMConversation> own = conversations.get(user);
        if (own != null) {
            own.remove(key(TIMConversationType.Group, groupId));
        }
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    static void runOnMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    static void success(final TIMCallBack cb) {
        if (cb != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    static void error(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    static <T> void value(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }

    static void error(final TIMValueCallBack<?> cb, final int code, final String desc) {
        if (cb != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }
}
