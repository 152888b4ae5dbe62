package com.ixsadex.im.thirdpush;

import android.text.TextUtils;

import com.ixsadex.baselib.utils.LogUtils;
import com.tencent.imsdk.TIMManager;

/**
 * Holds the push token that the phone maker's push service (Xiaomi, Huawei, Meizu) gives the app
 * and hands it to IM for offline messages once a user is logged in.
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Called by the vendor push receiver with the token it got.
     */
    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    /**
     * Hands the token to IM. Without a token or a logged-in user there is nothing to hand over yet;
     * the IM SDK here has no offline push, so the token is only logged.
     */
    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(thirdPushToken)) {
            LogUtils.i(TAG, "no push token yet");
            return;
        }
        if (TIMManager.getInstance().getLoginUser() == null) {
            LogUtils.i(TAG, "not logged in to IM, push token kept");
            return;
        }
        LogUtils.i(TAG, "push token for " + TIMManager.getInstance().getLoginUser() + ": " + thirdPushToken);
    }
}
