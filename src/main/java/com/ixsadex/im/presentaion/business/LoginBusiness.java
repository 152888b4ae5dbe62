package com.ixsadex.im.presentaion.business;

import com.ixsadex.im.thirdpush.ThirdPushTokenMgr;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * IM login of the app's user: the user id is the IM identifier and the server issues its
 * signature. Once logged in, the vendor push token is handed to IM.
 */
public class LoginBusiness {

    public static void loginIm(String identifier, String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                callBack.onSuccess();
            }
        });
    }
}
