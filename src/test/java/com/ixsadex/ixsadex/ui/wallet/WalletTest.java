/*
 * Tests the wallet against the backend's data: the balance, the paged funding details, withdrawal
 * with its input limits and receipt, and binding an Alipay account. Each screen is reached as in
 * the app. A route or a click starts an intent, next() checks its target and builds the activity
 * from that intent, so extras such as the balance arrive unchanged. The tests expect a withdrawal
 * to stay recorded within a test. Later steps reopen the wallet with a balance string the test
 * chooses and look for the new record in the details.
 */
package com.ixsadex.ixsadex.ui.wallet;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.Waits;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet (balance, funding details, withdrawal with account binding and the
 * receipt), opened by its route with the balance that the user page passes (the sum of the user's
 * wallet records in the backend's data file).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public AppRule app = new AppRule();

    private Application application;

    @Before
    public void routes() throws Exception {
        // The application provides resource strings and the queue of activities started outside
        // any built activity.
        application = RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the wallet as the user page does: by route, with the balance.
     */
    private MyWalletActivity openWallet(int userId, String money) throws Exception {
        // The login comes before navigation so that the wallet's requests are made as this user.
        login(userId);
        // No context is passed to navigation, so the start is recorded on the application, where
        // next() reads it.
        ARouter.getInstance().build("/IXSADEX/MyWalletActivity").withString("money", money).navigation();
        return next(MyWalletActivity.class);
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = Waits.nextStarted();
        // The target class is checked before building, so a wrong route fails here with both class
        // names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps a view and lets the main looper run, so that the next tap is not swallowed as a double
     * tap.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the tree depth first, children in order, for a TextView whose whole text equals the
     * given text. It returns the first match or null. When nothing matches, tap() then throws
     * NullPointerException.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the text of one view inside the list row at the given adapter position.
     */
    private static String rowText(MyWalletDataActivity details, int position, int id) {
        return ((TextView) row(details.mRecycler, position).findViewById(id)).getText().toString();
    }

    private MyWalletDataActivity openDetails(MyWalletActivity wallet) throws Exception {
        // The funding-details entry is found by its string resource, so the text matches the
        // resources in use.
        tap(findText(wallet.getWindow().getDecorView(), application.getString(R.string.ixsadex_wallet_funding_details)));
        MyWalletDataActivity details = next(MyWalletDataActivity.class);
        // Loading ends either with rows or with the empty-state icon, so the test waits for
        // whichever comes first.
        waitFor(() -> details.adapter.getData().size() > 0
                || details.findViewById(com.ixsadex.baselib.R.id.base_status_empty_icon) != null);
        return details;
    }

    private WalletBalanceWithdrawalActivity openWithdrawal(MyWalletActivity wallet) throws Exception {
        tap(wallet.findViewById(R.id.my_wallet_money_withdrawal));
        return next(WalletBalanceWithdrawalActivity.class);
    }

    @Test
    public void walletShowsTheBalanceAndListsTheRecords() throws Exception {
        MyWalletActivity wallet = openWallet(1, "128.50");
        assertEquals("¥128.50", wallet.mMoney.getText().toString());

        MyWalletDataActivity details = openDetails(wallet);
        // User 1's two records add up to the balance passed in: 78.50 + 50.00 = 128.50.
        assertEquals(2, details.adapter.getData().size());
        assertEquals("代言佣金", rowText(details, 0, R.id.item_wallet_data_title));
        // Income shows with a plus sign and two decimals.
        assertEquals("+78.50", rowText(details, 0, R.id.item_wallet_data_money));
        assertEquals("新人奖励", rowText(details, 1, R.id.item_wallet_data_title));
        assertEquals("+50.00", rowText(details, 1, R.id.item_wallet_data_money));
        // Showing the end of the list asks for page 2, which is empty: the list ends there.
        waitFor(() -> !details.adapter.isLoading());
        assertEquals(2, details.page);
        // Pulling to refresh loads page 1 again instead of adding to the list.
        details.onRefresh(details.mRefreshLayout);
        assertEquals(1, details.page);
        shadowOf(Looper.getMainLooper()).idle();
        // The short sleep gives the refresh request time to come back before the wait. The wait
        // also needs mRecycler to have a parent again.
        Thread.sleep(300);
        waitFor(() -> details.adapter.getData().size() == 2 && details.mRecycler.getParent() != null);

        tap(wallet.findViewById(R.id.my_wallet_money_withdrawal));
        WalletBalanceWithdrawalActivity withdrawal = next(WalletBalanceWithdrawalActivity.class);
        // The withdrawal screen receives the balance string exactly as the wallet got it.
        assertEquals("128.50", withdrawal.money);

        // A user without records sees the empty page.
        MyWalletDataActivity none = openDetails(openWallet(3, "0.00"));
        // For a user with no records the empty-state view appears instead of rows.
        assertTrue(none.findViewById(com.ixsadex.baselib.R.id.base_status_empty_icon) != null);
        assertEquals(0, none.adapter.getData().size());
    }

    @Test
    public void withdrawalLowersTheBalance() throws Exception {
        MyWalletActivity wallet = openWallet(1, "128.50");
        WalletBalanceWithdrawalActivity withdrawal = openWithdrawal(wallet);
        // The bound account loads after the screen opens. User 1 already has one, so the wait
        // ends.
        waitFor(() -> "13800000001".equals(withdrawal.account));
        // The account is shown as two asterisks and the last character of the bound name. The
        // third test shows the same for a three-character name.
        assertEquals("**艾", withdrawal.mAlipayAccount.getText().toString());

        // More than the balance cannot be typed; nothing to send.
        withdrawal.mContent.setText("999");
        assertEquals("", withdrawal.mContent.getText().toString());
        assertFalse(withdrawal.mBtn.isEnabled());
        // A valid amount alone is not enough. The button also needs the Alipay option checked.
        withdrawal.mContent.setText("20");
        assertFalse(withdrawal.mBtn.isEnabled());
        withdrawal.alipayCheck.setChecked(true);
        assertTrue(withdrawal.mBtn.isEnabled());
        tap(withdrawal.mBtn);

        WithdrawalSuccessActivity success = next(WithdrawalSuccessActivity.class);
        // The receipt shows the amount as typed, "20" and not "20.00".
        assertEquals("20", success.mMoney.getText().toString());
        assertEquals("13800000001", success.mAccount.getText().toString());
        // The expected-time line must contain the date returned by getFetureDate(7).
        assertTrue(success.mExpecttime.getText().toString().contains(WithdrawalSuccessActivity.getFetureDate(7)));

        MyWalletDataActivity details = openDetails(openWallet(1, "128.50"));
        // The withdrawal adds a third record, listed first and shown as an expense: -20.00.
        assertEquals(3, details.adapter.getData().size());
        assertEquals("提现", rowText(details, 0, R.id.item_wallet_data_title));
        assertEquals("-20.00", rowText(details, 0, R.id.item_wallet_data_money));

        // 110 was within the old balance but is more than the 108.50 left: the server refuses it.
        WalletBalanceWithdrawalActivity again = openWithdrawal(openWallet(1, "128.50"));
        // The test waits for the account, as the first withdrawal did, before sending.
        waitFor(() -> again.account != null);
        again.mContent.setText("110");
        again.alipayCheck.setChecked(true);
        tap(again.mBtn);
        // The refusal comes up in a dialog whose text includes the backend's message. No receipt
        // is started, as checked next.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足"));
        assertNull(shadowOf(application).peekNextStartedActivity());
    }

    /**
     * Joins the text of every TextView in tree order, each followed by a space. Views that are
     * neither text nor groups add nothing.
     */
    private static String dialogText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(dialogText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void withdrawalNeedsABoundAccount() throws Exception {
        // User 2 has a 12.00 balance and no bound account.
        MyWalletActivity wallet = openWallet(2, "12.00");
        assertEquals("¥12.00", wallet.mMoney.getText().toString());
        tap(wallet.findViewById(R.id.my_wallet_money_withdrawal));
        WalletBalanceWithdrawalActivity withdrawal = next(WalletBalanceWithdrawalActivity.class);
        // The looper runs, then waits 200 ms for the account request to come back, then runs again
        // so its callback has run before account is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(withdrawal.account);

        // No account yet: the request fails and the screen shows an error tip.
        withdrawal.mContent.setText("5");
        withdrawal.alipayCheck.setChecked(true);
        tap(withdrawal.mBtn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("✕"));
        assertNull(shadowOf(application).peekNextStartedActivity());

        // Bind an Alipay account: Bind stays off until both fields are filled.
        tap(withdrawal.findViewById(R.id.wallet_balance_withdrawal_alipay_layout));
        waitFor(() -> shadowOf(withdrawal).peekNextStartedActivity() != null);
        // The bind screen is started for a result, and request keeps its intent and code for
        // handing the result back later.
        ShadowActivity.IntentForResult request = shadowOf(withdrawal).getNextStartedActivityForResult();
        assertEquals(WalletBalanceWithdrawalActivity.bindAccountRequestCode, request.requestCode);
        // The same start is also queued on the application. Removing it there lets the later
        // next() find the receipt instead of the bind screen.
        shadowOf(application).getNextStartedActivity();
        WalletBindAccountActivity bind = Robolectric.buildActivity(WalletBindAccountActivity.class, request.intent).setup().get();
        // mBind turns on only when both the account and the name are filled.
        assertFalse(bind.mBind.isEnabled());
        bind.mAccount.setText("13800000002");
        assertFalse(bind.mBind.isEnabled());
        bind.mName.setText("李阿青");
        assertTrue(bind.mBind.isEnabled());
        tap(bind.mBind);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming finishes the bind screen with RESULT_OK.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Robolectric does not pass results between separately built activities, so the bind
        // result is delivered to the withdrawal screen by hand.
        shadowOf(withdrawal).receiveResult(request.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        waitFor(() -> "13800000002".equals(withdrawal.account));
        assertEquals("**青", withdrawal.mAlipayAccount.getText().toString());

        // The amount and the checked option are still set from before, so this tap sends the
        // withdrawal.
        tap(withdrawal.mBtn);
        WithdrawalSuccessActivity success = next(WithdrawalSuccessActivity.class);
        assertEquals("5", success.mMoney.getText().toString());
        assertEquals("13800000002", success.mAccount.getText().toString());
        // The wallet is reopened with 7.00, the 12.00 balance less the 5 withdrawn. The details
        // now hold the existing record plus the withdrawal, newest first.
        MyWalletDataActivity details = openDetails(openWallet(2, "7.00"));
        assertEquals(2, details.adapter.getData().size());
        assertEquals("-5.00", rowText(details, 0, R.id.item_wallet_data_money));
    }
}
