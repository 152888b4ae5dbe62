package com.ixsadex.im.base;

import static com.ixsadex.im.ImTesting.login;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TIMManager.getInstance().endSession(expired);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, IxsaDexSPUtil.getUserId());
        // Login opens above main: the last two starts are main, then login.
        waitFor(() -> LoginActivity.class.getName().equals(latestStarted()));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), latestStarted());
    }

    private static String latestStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName();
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
