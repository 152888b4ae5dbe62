/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its elements and, once sent, its conversation, sender, id and time (in seconds).
 */
public class TIMMessage {
    private static long nextId = 1;

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private String sender;
    private String msgId = "";
    private long timestamp;

    /**
     * Adds an element; returns 0, or 1 for a null element (which is not added).
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /**
     * The element at index i, or null when there is none.
     */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    /**
     * The conversation the message was sent in; null before it is sent.
     */
    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /**
     * True when the logged-in user sent it.
     */
    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public String getMsgId() {
        return msgId;
    }

    public long timestamp() {
        return timestamp;
    }

    /**
     * Removes the message from its conversation; false when it was in none.
     */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    /** Stamps the message as sent by sender in conversation, now. */
    void markSent(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.msgId = String.valueOf(nextId++);
    }

    /** A copy of this sent message as it arrives in a receiver's conversation. */
    TIMMessage copyTo(TIMConversation conversation) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.conversation = conversation;
        copy.sender = sender;
        copy.msgId = msgId;
        copy.timestamp = timestamp;
        return copy;
    }
}
