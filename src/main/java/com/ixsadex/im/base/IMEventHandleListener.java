/*
 * Reacts to IM SDK events by extending the UI kit's IMEventListener. Most overrides only forward
 * to the base class, so they add nothing to its behaviour yet. A forced offline and an expired
 * user signature get the same response: a short toast, IxsaDexSPUtil.clearUser(), then routing to
 * main and then to login.
 */
package com.ixsadex.im.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.ToastUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.List;

public class IMEventHandleListener extends IMEventListener {


    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        super.onNewMessages(msgs);
    }

    @Override
    public void onForceOffline() {
        super.onForceOffline();
        ToastUtils.showShort("当前账号在其他设备登录");
        // The user is cleared before either route is started, so both navigations begin with the
        // user already removed.
        IxsaDexSPUtil.clearUser();
        // Main skips the interceptors, which run on a thread of ARouter's, so it opens now and
        // login, opened after it, ends up shown above main.
        ARouter.getInstance().build("/IXSADEX/main").greenChannel().navigation();
        ARouter.getInstance().build("/IXSADEX/login").navigation();
    }

    @Override
    public void onDisconnected(int code, String desc) {
        super.onDisconnected(code, desc);
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onWifiNeedAuth(String name) {
        super.onWifiNeedAuth(name);
    }

    @Override
    public void onUserSigExpired() {
        super.onUserSigExpired();
        ToastUtils.showShort("登录过期，请重新登录");
        IxsaDexSPUtil.clearUser();
        // Same order as in onForceOffline: main first through the green channel, then login, so
        // login lands on top; swapping the two would leave main above login.
        ARouter.getInstance().build("/IXSADEX/main").greenChannel().navigation();
        ARouter.getInstance().build("/IXSADEX/login").navigation();

    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        super.onGroupTipsEvent(elem);
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        super.onRefreshConversation(conversations);
    }
}
