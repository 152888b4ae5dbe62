package com.ixsadex.ixsadex.interceptor;

import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.ui.MainActivityTest;
import com.ixsadex.ixsadex.ui.user.LoginActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The interceptors on every route: LoginInterceptor sends a logged-out user to login, and
 * IMLoginInterceptor logs the stored user into IM.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void postingNeedsALoginThatTheInterceptorAsksFor() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.main_tab_post).performClick();
        // With no user id stored, the post tab's route is turned into a start of LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Storing only the user id is enough for the same tap to reach the post screen.
        IxsaDexSPUtil.setUserId(1);
        main.findViewById(R.id.main_tab_post).performClick();
        assertEquals("com.ixsadex.ixsadex.ui.post.PostActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void anyRouteLogsTheStoredUserIntoIm() throws Exception {
        // Logging out first makes the null check below depend on this test alone.
        TIMManager.getInstance().logout(null);
        // Logged out: no IM login.
        MainActivityTest.openMain();
        assertNull(TIMManager.getInstance().getLoginUser());

        // Stored as the login screen stores it.
        IxsaDexSPUtil.setUserId(2);
        IxsaDexSPUtil.setImUserSig("im-sig-user-2");
        MainActivityTest.openMain();
        // The IM login happens on ARouter's interceptor threads, so the login user, compared as
        // the string "2", is polled for rather than checked once.
        waitUntil(() -> "2".equals(TIMManager.getInstance().getLoginUser()));
    }
}
