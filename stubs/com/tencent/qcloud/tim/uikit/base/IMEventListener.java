/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM connection and session events, all empty here. Every one of them comes from the server; of
 * them the in-memory IM stand-in raises only onForceOffline and onUserSigExpired (TIMManager's
 * endSession), to listeners added through TUIKit.addIMEventListener.
 */
public abstract class IMEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onConnected() {
    }

    public void onDisconnected(int code, String desc) {
    }

    public void onWifiNeedAuth(String name) {
    }

    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
