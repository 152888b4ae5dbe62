package com.ixsadex.ixsadex.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;

/**
 * Routes that need a logged-in user (the caller passes login=true, or the route carries extras
 * 20) open the login screen instead while no user is stored.
 */
@Interceptor(priority = 8, name = "登录拦截器")
public class LoginInterceptor implements IInterceptor {

    /**
     * The extras value of routes that always need a login.
     */
    public static final int EXTRA_NEED_LOGIN = 20;

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        boolean needLogin = postcard.getExtras().getBoolean("login", false)
                || postcard.getExtra() == EXTRA_NEED_LOGIN;
        if (needLogin && IxsaDexSPUtil.getUserId() == 0) {
            callback.onInterrupt(null);
            ARouter.getInstance().build("/IXSADEX/login").navigation();
            return;
        }
        callback.onContinue(postcard);
    }
}
