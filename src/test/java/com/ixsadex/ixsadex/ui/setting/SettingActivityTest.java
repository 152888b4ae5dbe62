package com.ixsadex.ixsadex.ui.setting;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.route;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.ShopUserTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ShopUserTesting.LoginStandIn;
import com.ixsadex.ixsadex.ShopUserTesting.MainStandIn;
import com.ixsadex.ixsadex.ui.user.account.AccountSecurityActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen (opened with its route's class: the route tables are not in the build): its
 * rows open the settings screens by route, a notice switched there stays switched, and logging out
 * forgets the user (the main and login routes lead to stand-ins here).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        login(1);
        route("/IXSADEX/SettingNoticeActivity", SettingNoticeActivity.class, RouteType.ACTIVITY);
        route("/IXSADEX/AccountSecurityActivity", AccountSecurityActivity.class, RouteType.ACTIVITY);
        route("/IXSADEX/AboutIxsadexActivity", AboutIxsadexActivity.class, RouteType.ACTIVITY);
        route("/IXSADEX/main", MainStandIn.class, RouteType.ACTIVITY);
        route("/IXSADEX/login", LoginStandIn.class, RouteType.ACTIVITY);
    }

    private static Intent tapRow(SettingActivity activity, String title) {
        for (int i = 0; i < activity.settingList.size(); i++) {
            if (title.equals(activity.settingList.get(i).getTitle()) && activity.paths.get(i) != null) {
                row(activity.mRecycler, i).findViewById(R.id.item_setting_rootlayout).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
        int position = -1;
        for (int i = 0; i < first.settingList.size(); i++) {
            if ("new_follow".equals(first.settingList.get(i).getMethod())) {
                position = i;
            }
        }
        Switch newFollow = row(first.mNoticeRecycler, position).findViewById(R.id.item_setting_switch);
        assertTrue(newFollow.isChecked());
        newFollow.performClick();
        assertFalse(newFollow.isChecked());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        SettingNoticeActivity again = Robolectric.buildActivity(SettingNoticeActivity.class, notice).setup().get();
        waitFor(() -> again.settingList.size() > 0);
        Switch reopened = row(again.mNoticeRecycler, position).findViewById(R.id.item_setting_switch);
        assertFalse(reopened.isChecked());
        assertEquals("new_follow", again.settingList.get(position).getMethod());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelled first: nothing changes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, IxsaDexSPUtil.getUserId());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.setting_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, IxsaDexSPUtil.getUserId());
        Application application = RuntimeEnvironment.getApplication();
        // Started in the order main, login (the shadow hands back the latest first).
        assertEquals(LoginStandIn.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainStandIn.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
