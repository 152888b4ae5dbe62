package com.ixsadex.ixsadex.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;

/**
 * Until the user has gone through the welcome guide, the main screen (the route with extras 1)
 * opens the guide instead; the guide's last page sets the flag and opens the main screen again.
 */
@Interceptor(priority = 1, name = "用户引导拦截器")
public class UserGuideInterceptor implements IInterceptor {

    /**
     * The extras value that MainActivity's route carries.
     */
    public static final int EXTRA_MAIN = 1;

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (postcard.getExtra() == EXTRA_MAIN && !IxsaDexSPUtil.getUserGuide()) {
            callback.onInterrupt(null);
            ARouter.getInstance().build("/IXSADEX/WelcomeGuideActivity").navigation();
            return;
        }
        callback.onContinue(postcard);
    }
}
