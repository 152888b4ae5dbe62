/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

/**
 * The kit's entry point: the app's IM event listeners hear the IM stand-in's session ends
 * (forced offline, signature expired).
 */
public class TUIKit {

    public static void addIMEventListener(final IMEventListener listener) {
        TIMManager.getInstance().addUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                listener.onForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                listener.onUserSigExpired();
            }
        });
    }
}
