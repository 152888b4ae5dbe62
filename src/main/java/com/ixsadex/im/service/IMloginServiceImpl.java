package com.ixsadex.im.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.im.presentaion.business.LoginBusiness;
import com.ixsadex.router.service.ImLoginService;
import com.tencent.imsdk.TIMCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * The IM module's ImLoginService: logs in through LoginBusiness and tells the screens that wait
 * for it (the conversation list) with an "IM_LOGIN_SUCCESS" event.
 */
@Route(path = "/IXSADEX_IM/IMloginService")
public class IMloginServiceImpl implements ImLoginService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void login(String userId, String userSig) {
        LoginBusiness.loginIm(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d("聊天登录失败 == " + desc);
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new EventBusMsg("IM_LOGIN_SUCCESS"));
            }
        });
    }
}
