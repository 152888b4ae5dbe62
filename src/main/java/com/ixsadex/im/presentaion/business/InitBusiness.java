package com.ixsadex.im.presentaion.business;

import android.app.Application;

import com.ixsadex.baselib.utils.LogUtils;
import com.ixsadex.im.BuildConfig;
import com.ixsadex.im.base.IMEventHandleListener;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Starts IM for the app, once per process. The IM SDK here keeps everything in memory and needs
 * no set-up, so starting notes the app id and registers the IM event listener (forced offline,
 * expired sign-in); LoginBusiness then logs the user in.
 */
public class InitBusiness {

    private static boolean started;

    public static void start(Application app) {
        if (started) {
            return;
        }
        started = true;
        LogUtils.i("InitBusiness", "IM started, app id " + BuildConfig.IM_APP_ID);
        TUIKit.addIMEventListener(new IMEventHandleListener());
    }
}
