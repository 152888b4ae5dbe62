package com.ixsadex.ixsadex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseApplication;

/**
 * The app's Application: the base class sets up the third-party services; this adds the router.
 */
public class IxsaDexApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }
}
