package com.ixsadex.im.base;

import static com.ixsadex.im.ImTesting.login;
import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.ui.user.LoginActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The IM server ends user 1's session (the account logged in elsewhere, then an expired
 * signature): the app, which registered its IM event listener on start, signs him out to login.
 */
@RunWith(RobolectricTestRunner.class)
public class IMEventHandleListenerTest {
    @Rule
    public AppRule app = new AppRule();

    private static void endSession(boolean expired, String toast) throws Exception {
        login(1);
        TIMManager.getInstance().endSession(expired);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, IxsaDexSPUtil.getUserId());
        // Main and login both open; ARouter runs each route's interceptors on a thread of its own.
        Set<String> started = new HashSet<>(Arrays.asList(nextStarted().getComponent().getClassName(),
                nextStarted().getComponent().getClassName()));
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), LoginActivity.class.getName())), started);
    }

    @Test
    public void aKickAndAnExpiredSignatureSignTheUserOutToLogin() throws Exception {
        login(1);
        // The main route leads to the welcome guide until it has been seen.
        IxsaDexSPUtil.setUserGuide(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        endSession(false, "当前账号在其他设备登录");
        endSession(true, "登录过期，请重新登录");
    }
}
