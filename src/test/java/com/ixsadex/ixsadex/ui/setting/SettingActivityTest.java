/*
 * Robolectric tests of the settings screen. Its rows are matched by title to a route and clicked,
 * and each resulting start intent is checked. The new-follow notice switch is turned off and read
 * back through a freshly opened notice screen. Logging out runs through a confirm dialog:
 * cancelling keeps everything, while confirming clears the user id and the IM login, starts the
 * main and login screens and finishes the screen. Setup logs in user 1 and marks the guide as seen
 * so the main route opens the main screen.
 */
package com.ixsadex.ixsadex.ui.setting;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.ui.user.LoginActivity;
import com.ixsadex.ixsadex.ui.user.account.AccountSecurityActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The settings screen: its rows open the settings screens by route, a notice switched there stays
 * switched, and logging out forgets the user, logs out of IM and opens the main and login screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        login(1);
        // The main route leads to the welcome guide until it has been seen.
        IxsaDexSPUtil.setUserGuide(true);
    }

    /**
     * The first row whose title matches and whose route in paths is not null is clicked; rows with
     * that title but no route are skipped. The row's start intent is returned, and an
     * AssertionError is thrown if no row qualifies.
     */
    private static Intent tapRow(SettingActivity activity, String title) throws InterruptedException {
        for (int i = 0; i < activity.settingList.size(); i++) {
            if (title.equals(activity.settingList.get(i).getTitle()) && activity.paths.get(i) != null) {
                row(activity.mRecycler, i).findViewById(R.id.item_setting_rootlayout).performClick();
                return Waits.nextStarted();
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void rowsOpenTheSettingsAndANoticeSwitchedStaysSwitched() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(AccountSecurityActivity.class.getName(), tapRow(activity, "账号与安全").getComponent().getClassName());
        assertEquals(AboutIxsadexActivity.class.getName(), tapRow(activity, "关于").getComponent().getClassName());
        Intent notice = tapRow(activity, "通知设置");
        assertEquals(SettingNoticeActivity.class.getName(), notice.getComponent().getClassName());

        SettingNoticeActivity first = Robolectric.buildActivity(SettingNoticeActivity.class, notice).setup().get();
        waitFor(() -> first.settingList.size() > 0);
        // If no row is new_follow, position stays -1 and the row lookup fails. With several
        // matches the last one wins.
        int position = -1;
        for (int i = 0; i < first.settingList.size(); i++) {
            if ("new_follow".equals(first.settingList.get(i).getMethod())) {
                position = i;
            }
        }
        Switch newFollow = row(first.mNoticeRecycler, position).findViewById(R.id.item_setting_switch);
        // The switch starts on.
        assertTrue(newFollow.isChecked());
        newFollow.performClick();
        assertFalse(newFollow.isChecked());
        // The sleep lets the save reach the backend, and the idle runs whatever the click posted,
        // before the screen is opened again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // A second screen from the same intent loads the settings anew, so its switch shows what
        // the backend stored.
        SettingNoticeActivity again = Robolectric.buildActivity(SettingNoticeActivity.class, notice).setup().get();
        waitFor(() -> again.settingList.size() > 0);
        Switch reopened = row(again.mNoticeRecycler, position).findViewById(R.id.item_setting_switch);
        assertFalse(reopened.isChecked());
        // The same position still holds new_follow, so the two switches compared are the same
        // setting.
        assertEquals("new_follow", again.settingList.get(position).getMethod());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() throws Exception {
        // The test logs into IM as user 1 first, so logout has a session to end.
        TIMManager.getInstance().login("1", "im-sig-user-1", null);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_logout).performClick();
        // Clicking logout opens a confirm dialog, which is the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelled first: nothing changes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the cancel, the user id is still 1 and the screen stays open.
        assertEquals(1, IxsaDexSPUtil.getUserId());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.setting_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming resets the stored user id to 0 and leaves no IM user logged in.
        assertEquals(0, IxsaDexSPUtil.getUserId());
        assertNull(TIMManager.getInstance().getLoginUser());
        // Both routes are started; ARouter runs each one's interceptors on a thread of its own,
        // so the order in which they arrive is not fixed.
        Set<String> started = new HashSet<>();
        started.add(Waits.nextStarted().getComponent().getClassName());
        started.add(Waits.nextStarted().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), LoginActivity.class.getName())), started);
        assertTrue(activity.isFinishing());
    }
}
