/*
 * Runs on each routed navigation. When the app has a stored user id but the IM SDK reports no
 * logged-in user, it starts an IM login with the stored user signature. The login is asynchronous
 * and its result is only logged, so navigation goes ahead at once whether or not the login
 * succeeds.
 */
package com.ixsadex.im.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.im.presentaion.business.LoginBusiness;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

@Interceptor(name = "聊天登录拦截器", priority = 10)
public class IMLoginInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {
        Log.d("聊天登录拦截器初始化");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (IxsaDexSPUtil.getUserId() != 0 && TIMManager.getInstance().getLoginUser() == null)//已登陆 未登录im
            LoginBusiness.loginIm(String.valueOf(IxsaDexSPUtil.getUserId()), IxsaDexSPUtil.getImUserSig(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.d("聊天登录失败 == " + desc);
                }

                @Override
                public void onSuccess() {
                    Log.d("聊天登录成功");
                }
            })
            ;
        // Continuing is required on every path; without it the route would wait until the router's
        // interceptor timeout.
        callback.onContinue(postcard);

    }
}
