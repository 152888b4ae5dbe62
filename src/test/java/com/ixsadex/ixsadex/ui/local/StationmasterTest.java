/*
 * Reaches the stationmaster screens by ARouter routes, catches each started intent with
 * Waits.nextStarted, and has next check its class and build it into a running activity with that
 * same intent so its extras arrive. State is kept across steps by the backend: an application or
 * resignation sent earlier in a test changes what later screens in the same test report. Success
 * and refusal tips are read from the latest dialog's text, collected recursively. A screen's
 * closing is checked after the looper's clock moves one simulated second.
 */
package com.ixsadex.ixsadex.ui.local;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.page.location.LocationPageActivity;
import com.ixsadex.ixsadex.ui.page.manage.ApplyManageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The stationmaster screens that a location page's menu opens (apply with its conditions and
 * reason, resign, the manage and description pages), by their routes with ARouter as the
 * location page does (the description page by its class, as there).
 */
@RunWith(RobolectricTestRunner.class)
public class StationmasterTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The Robolectric application, read fresh before each test for the started-activity shadow and
     * for string lookups.
     */
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails the test unless the next started intent names the given class, then runs the whole
     * lifecycle with that intent so extras such as addresId reach the screen.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = Waits.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the apply screen for one page id and waits until all four condition rows have loaded,
     * so callers can index 0 to 3.
     */
    private LocalManageApplyActivity openApply(int address) throws Exception {
        ARouter.getInstance().build("/IXSADEX/LocalManageApplyActivity").withInt("addresId", address).navigation();
        LocalManageApplyActivity apply = next(LocalManageApplyActivity.class);
        waitFor(() -> apply.adapter.getData().size() == 4);
        return apply;
    }

    /**
     * Clicks, then drains the main looper so any dialog or started activity from the click exists
     * before the next check.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins every TextView's text in the tree depth-first, each followed by a space, so a contains
     * check can match a message wherever it sits; a view that is neither gives an empty string.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * Polls until the most recent dialog shows the message; an earlier dialog with other text does
     * not end the wait.
     */
    private static void waitForTip(String message) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
    }

    @Test
    public void applicationIsStored() throws Exception {
        login(1);
        // Page 3 is not followed by user 1: a condition is not met and Next stays off.
        LocalManageApplyActivity hangzhou = openApply(3);
        assertFalse(hangzhou.mNext.isEnabled());
        assertFalse(hangzhou.adapter.getData().get(2).isResult());

        LocalManageApplyActivity apply = openApply(1);
        for (int i = 0; i < 4; i++) {
            // Each condition's own message is the assertion text, so a failure names the unmet
            // condition.
            assertTrue(apply.adapter.getData().get(i).getMsg(), apply.adapter.getData().get(i).isResult());
        }
        assertTrue(apply.mNext.isEnabled());
        tap(apply.mDesc);
        // Read from the application shadow instead of through next, because the rules open in the
        // web view with a URL, checked by its path.
        Intent rules = shadowOf(application).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getData().toString().endsWith("/stationmaster.html"));

        tap(apply.mNext);
        LocalManageReasonActivity reason = next(LocalManageReasonActivity.class);
        // The apply screen passes type 1 and the page id on to the reason screen.
        assertEquals(1, reason.type);
        assertEquals(1, reason.addresId);
        assertEquals("申请理由", reason.mTitleBar.getCenterTextView().getText().toString());
        // An empty reason cannot be sent.
        assertFalse(reason.mNext.isEnabled());
        reason.mText.setText("我每周都在组织咖啡杯测");
        assertTrue(reason.mNext.isEnabled());
        // The counter shows typed characters over 200; the reason above is 11 characters long,
        // giving 11/200.
        assertEquals("11/200", reason.mCount.getText().toString());
        tap(reason.mNext);
        waitForTip("申请成功");
        // The screen closes only after this simulated second has passed following the success tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reason.isFinishing());

        // The application is kept: a second one is refused, and it counts against other places.
        ARouter.getInstance().build("/IXSADEX/LocalManageReasonActivity").withInt("addresId", 1).withInt("type", 1).navigation();
        LocalManageReasonActivity again = next(LocalManageReasonActivity.class);
        again.mText.setText("再申请一次");
        tap(again.mNext);
        waitForTip("已经提交过申请");
        // A refused send leaves the screen open.
        assertFalse(again.isFinishing());
        LocalManageApplyActivity other = openApply(3);
        // The fourth condition on page 3 now fails for user 1.
        assertFalse(other.adapter.getData().get(3).isResult());
    }

    @Test
    public void resignationIsStored() throws Exception {
        // User 2 starts as stationmaster of place 4.
        login(2);
        ARouter.getInstance().build("/IXSADEX/LocalManageResignationActivity").withInt("addresId", 4).navigation();
        LocalManageResignationActivity resign = next(LocalManageResignationActivity.class);
        assertEquals(4, resign.addresId);
        assertEquals("辞职理由", resign.mTitleBar.getCenterTextView().getText().toString());
        assertFalse(resign.mNext.isEnabled());
        resign.mText.setText("工作调动，离开宁波");
        assertTrue(resign.mNext.isEnabled());
        tap(resign.mNext);
        waitForTip("辞职成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resign.isFinishing());

        // No longer the stationmaster: resigning again is refused, and other places no longer
        // count the old post.
        ARouter.getInstance().build("/IXSADEX/LocalManageResignationActivity").withInt("addresId", 4).navigation();
        LocalManageResignationActivity again = next(LocalManageResignationActivity.class);
        again.mText.setText("再辞一次");
        tap(again.mNext);
        waitForTip("您不是该地区的站长");
        assertFalse(again.isFinishing());
        // For user 2 the fourth condition on page 3 now passes.
        assertTrue(openApply(3).adapter.getData().get(3).isResult());
        // Nor does the place's page make him its manager.
        ARouter.getInstance().build("/IXSADEX/LocationPageActivity").withInt("id", 4).navigation();
        LocationPageActivity ningbo = next(LocationPageActivity.class);
        // page is set once the backend's answer has arrived.
        waitFor(() -> ningbo.page != null);
        assertFalse(ningbo.page.isIs_manager());
    }

    @Test
    public void manageAndDescriptionPagesShowTheirText() throws Exception {
        login(2);
        ARouter.getInstance().build("/IXSADEX/ApplyManageActivity").navigation();
        ApplyManageActivity manage = next(ApplyManageActivity.class);
        // Matched against the string resource, so the check follows any change to the resource.
        assertTrue(text(manage.getWindow().getDecorView()).contains(application.getString(R.string.ixsadex_apply_manage)));
        // The description page is built by class with no extras.
        LocalApplyDescActivity desc = Robolectric.buildActivity(LocalApplyDescActivity.class).setup().get();
        assertTrue(text(desc.getWindow().getDecorView()).contains(application.getString(R.string.ixsadex_local_apply_desc)));
    }
}
