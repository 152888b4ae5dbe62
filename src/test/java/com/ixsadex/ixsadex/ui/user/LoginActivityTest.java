/*
 * Tests the login screen's SMS-code login and its forgotten-password reset. Both tests open
 * LoginActivity through its route with openLogin, then follow each started intent by building the
 * next screen from it. smsCode reads the code from the backend's data file, and waitForRequests
 * holds until the shared OkHttp client has no running calls, so each step starts after the
 * previous request is done.
 */
package com.ixsadex.ixsadex.ui.user;

import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.manager.OKHttpManager;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.user.forgetpwd.ForgetPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The login screen: logging in with an SMS code, and resetting a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The code the backend's data file sends by "SMS".
     */
    static String smsCode() {
        return JsonParser.parseReader(new InputStreamReader(LoginActivityTest.class.getResourceAsStream("/backend/data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().get("sms_code").getAsString();
    }

    /**
     * Polls until the shared OkHttp dispatcher reports no running calls.
     */
    static void waitForRequests() throws InterruptedException {
        waitUntil(() -> OKHttpManager.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /**
     * Opens the login route, checks it reached LoginActivity, builds that activity from the intent
     * and types the phone number.
     */
    static LoginActivity openLogin(String phone) throws InterruptedException {
        ARouter.getInstance().build("/IXSADEX/login").navigation();
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        return login;
    }

    @Test
    public void aCodeFromTheSmsLogsTheUserInAndStoresThem() throws Exception {
        // A seven-digit number is refused before any code is sent.
        LoginActivity login = openLogin("1380000");
        login.findViewById(R.id.login_getcode).performClick();
        // Idling lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        login.findViewById(R.id.login_getcode).performClick();
        Intent intent = nextStarted();
        assertEquals(VerificationCodeActivity.class.getName(), intent.getComponent().getClassName());
        // The tip echoes the number with the +86 prefix.
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        assertEquals("验证码已发送至 +86 13800000001", ((TextView) verify.findViewById(R.id.verification_tip)).getText().toString());
        // Waits for the code request sent when the screen opened, so its response does not land
        // during the login step.
        waitForRequests();

        ((EditText) verify.findViewById(R.id.verification_code)).setText("12");
        // Two digits are refused for not having four.
        verify.findViewById(R.id.verification_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) verify.findViewById(R.id.verification_code)).setText(smsCode());
        verify.findViewById(R.id.verification_login).performClick();
        // Login succeeds once user id 1 is stored; the IM signature, UGC token and role are stored
        // with it.
        waitUntil(() -> IxsaDexSPUtil.getUserId() == 1);
        assertEquals("im-sig-user-1", IxsaDexSPUtil.getImUserSig());
        assertEquals("ugc-token-user-1", IxsaDexSPUtil.getUGCToken());
        assertEquals(1, IxsaDexSPUtil.getRoleType());
        assertTrue(verify.isFinishing());
        // Both the code screen and the login screen finish.
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = openLogin("13800000002");
        login.findViewById(R.id.login_forgetpwd).performClick();
        Intent intent = nextStarted();
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        // The phone typed on the login screen reaches the reset screen's phone field.
        assertEquals("13800000002", forget.phone);
        waitForRequests();

        // Next stays off until the code and a password of at least 8 characters are in.
        forget.mCode.setText(smsCode());
        // "short12" has 7 characters, so Next stays off; "newpass123" has 10 and turns it on;
        // "newpass" has 7 and turns it off.
        forget.mNewpwd.setText("short12");
        assertFalse(forget.mNext.isEnabled());
        forget.mNewpwd.setText("newpass123");
        assertTrue(forget.mNext.isEnabled());
        // Cut short again, it turns Next back off.
        forget.mNewpwd.setText("newpass");
        assertFalse(forget.mNext.isEnabled());

        // The eye shows the password as text, and letters can still be typed.
        forget.mEye.performClick();
        // The eye switches the input type to visible-password text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, forget.mNewpwd.getInputType());
        forget.mNewpwd.requestFocus();
        forget.mNewpwd.setSelection(forget.mNewpwd.length());
        // With the cursor at the end, a typed X makes "newpassx", 8 characters, so Next is on
        // again.
        forget.mNewpwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        assertEquals("newpassx", forget.mNewpwd.getText().toString());
        assertTrue(forget.mNext.isEnabled());

        forget.mNext.performClick();
        // Waits until the reset response closes the screen, then reads its toast.
        waitUntil(forget::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
    }
}
