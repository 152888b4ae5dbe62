/*
 * Drives the account and security screen and the three deletion screens under Robolectric, logged
 * in as user 2. Each click starts an intent, next() reads it, and the following screen is built
 * from that same intent, so the steps only work in the order written. The flow ends by expecting
 * the stored user id to be cleared and the main screen to be started with
 * FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.ixsadex.ixsadex.ui.user.account;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ShopUserTesting;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.ui.user.account.delete.DeleteAccountActivity;
import com.ixsadex.ixsadex.ui.user.account.delete.DeleteAccountApplyActivity;
import com.ixsadex.ixsadex.ui.user.account.delete.DeleteAccountDescActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and security, and deleting the account through its three screens, each opened from the
 * one before through its route.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        // The phone number and the unbound QQ label checked below are user 2's bind data.
        login(2);
        // The main route leads to the welcome guide until it has been seen.
        IxsaDexSPUtil.setUserGuide(true);
    }

    /**
     * Gives the intent that Waits.nextStarted reports for the latest started screen. The test
     * reads one after each click that starts a screen, and in the same order.
     */
    private static Intent next() throws InterruptedException {
        return Waits.nextStarted();
    }

    @Test
    public void showsTheBindsAndDeletesTheAccount() throws Exception {
        // setup() runs create, start and resume. The bind info arrives later, so the phone field
        // is polled instead of being read at once.
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TextView phone = security.findViewById(R.id.account_phone);
        waitFor(() -> "13800000002".equals(phone.getText().toString()));
        assertEquals("未绑定", ((TextView) security.findViewById(R.id.account_qq)).getText().toString());

        // The delete row starts DeleteAccountActivity. Its intent is passed to buildActivity so
        // that any extras reach the built screen as they would in the app.
        security.findViewById(R.id.account_delete_layout).performClick();
        Intent first = next();
        assertEquals(DeleteAccountActivity.class.getName(), first.getComponent().getClassName());
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class, first).setup().get();
        // The test data gives three deletion conditions. Position 1 below is the second of them.
        assertEquals(3, delete.adapter.getData().size());
        View row = ShopUserTesting.row(delete.findViewById(R.id.delete_account_recycler), 1);
        assertEquals("钱包余额已全部提现", ((TextView) row.findViewById(R.id.account_del_content)).getText().toString());
        // Only the target of the description link is checked; that screen is not built.
        delete.findViewById(R.id.delete_account_desc).performClick();
        assertEquals(DeleteAccountDescActivity.class.getName(), next().getComponent().getClassName());
        delete.findViewById(R.id.delete_account_next).performClick();
        Intent applyIntent = next();
        DeleteAccountApplyActivity apply = Robolectric.buildActivity(DeleteAccountApplyActivity.class, applyIntent).setup().get();

        // A reason is needed, then the agreement.
        apply.findViewById(R.id.delete_account_submit).performClick();
        // With the reason still empty, submit stops at this toast. Setting the reason alone then
        // moves the refusal on to the unchecked agreement.
        assertEquals("请填写注销原因", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.delete_account_reason)).setText("不常用了");
        apply.findViewById(R.id.delete_account_submit).performClick();
        assertEquals("请先同意注销须知", ShadowToast.getTextOfLatestToast());
        ((CheckBox) apply.findViewById(R.id.delete_account_agree)).setChecked(true);
        // With both a reason and the agreement, submit opens a confirmation dialog. Deletion only
        // starts from its positive button.
        apply.findViewById(R.id.delete_account_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion ends asynchronously, so the test waits for the apply screen to finish before
        // checking the stored login.
        waitFor(apply::isFinishing);
        // A stored user id of 0 is what the test takes as logged out.
        assertEquals(0, IxsaDexSPUtil.getUserId());
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking with the flag checks CLEAR_TASK alone, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Robolectric only records started intents and does not launch them. The security screen
        // therefore stays alive, and the test checks the flag rather than the back stack.
        assertFalse(security.isFinishing());
    }
}
