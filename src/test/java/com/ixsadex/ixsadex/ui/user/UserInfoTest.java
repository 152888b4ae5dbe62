/*
 * Tests personal info as user 1: showing it, editing the nickname and labels on their own screens,
 * and a new user completing a profile. Each edit screen is reached by a click on an info row,
 * caught with next() and built from that intent. Saved changes are checked on a freshly loaded
 * info screen, or on the open one after it resumes. The guide flag is set so the main route opened
 * after a completed profile is not redirected.
 */
package com.ixsadex.ixsadex.ui.user;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.entity.user.LoginEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Personal info: shown from the backend, a nickname and the labels changed on their screens (opened
 * from the info rows through their routes), and a new user completing his profile. The info screen
 * is opened with its route's class and extras.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        // Logs in as user 1 before each test.
        login(1);
        // The main route leads to the welcome guide until it has been seen.
        IxsaDexSPUtil.setUserGuide(true);
    }

    /**
     * Reads the text of a TextView by id on the given screen.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next started intent, waiting for it through Waits.
     */
    private static Intent next() throws InterruptedException {
        return Waits.nextStarted();
    }

    @Test
    public void showsTheInfoAndSavesANewNickname() throws Exception {
        // Opens the info screen with user 1 as the "Request_id" extra.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("Request_id", 1)).setup();
        UserInfoActivity info = controller.get();
        // userInfo is set when the info response arrives, so the checks wait for it.
        waitFor(() -> info.userInfo != null);
        assertEquals("小艾", text(info, R.id.userinfo_nickname));
        assertEquals("女", text(info, R.id.userinfo_sex));
        assertEquals("1995-06-01", text(info, R.id.userinfo_birthday));
        // Labels are joined with 、 in one text.
        assertEquals("咖啡、露营", text(info, R.id.userinfo_label));

        info.findViewById(R.id.userinfo_nickname_layout).performClick();
        Intent update = next();
        assertEquals(PersonalInfoUpdateActivity.class.getName(), update.getComponent().getClassName());
        // Type 1 on the update screen means editing the nickname.
        assertEquals(1, update.getIntExtra("type", 0));
        PersonalInfoUpdateActivity edit = Robolectric.buildActivity(PersonalInfoUpdateActivity.class, update).setup().get();
        EditText field = edit.findViewById(R.id.personalinfo_edit);
        // The field is filled with the current nickname asynchronously.
        waitFor(() -> "小艾".equals(field.getText().toString()));

        // An empty nickname is refused before anything is sent.
        field.setText("  ");
        // Two spaces count as empty, so blank input is refused.
        edit.findViewById(R.id.personalinfo_save).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        field.setText("小艾同学");
        edit.findViewById(R.id.personalinfo_save).performClick();
        // Waits for the save response to close the edit screen.
        waitFor(edit::isFinishing);

        // Pausing and resuming the still-open info screen brings in the new nickname, which the
        // wait below relies on.
        controller.pause().resume();
        waitFor(() -> "小艾同学".equals(text(info, R.id.userinfo_nickname)));
    }

    @Test
    public void labelsChosenReplaceTheUsersLabels() throws Exception {
        // Built with no extra: the logged-in user's info is shown.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> info.userInfo != null);
        info.findViewById(R.id.userinfo_label_layout).performClick();
        Intent labelsIntent = next();
        UserLabelActivity labels = Robolectric.buildActivity(UserLabelActivity.class, labelsIntent).setup().get();
        // Waits until all eight labels are loaded.
        waitFor(() -> labels.labels.size() == 8);
        // The user's two labels start selected.
        assertEquals(2, labels.mFlowLayout.mSelectedView.size());
        // Selected entries are label indexes; a label's index in the list is also its child index
        // in the flow layout.
        assertTrue(labels.mFlowLayout.mSelectedView.contains(labels.labels.indexOf(find(labels, "咖啡"))));

        // Unselecting both leaves none: saving is refused.
        labels.mFlowLayout.getChildAt(labels.labels.indexOf(find(labels, "咖啡"))).performClick();
        labels.mFlowLayout.getChildAt(labels.labels.indexOf(find(labels, "露营"))).performClick();
        labels.findViewById(R.id.userlabel_save).performClick();
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());

        // Choosing two other labels makes saving allowed.
        labels.mFlowLayout.getChildAt(labels.labels.indexOf(find(labels, "摄影"))).performClick();
        labels.mFlowLayout.getChildAt(labels.labels.indexOf(find(labels, "旅行"))).performClick();
        labels.findViewById(R.id.userlabel_save).performClick();
        waitFor(labels::isFinishing);

        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> again.userInfo != null);
        // A fresh info screen shows only the two new labels in chosen order.
        assertEquals("摄影、旅行", text(again, R.id.userinfo_label));
    }

    /**
     * Returns the label with this name, or fails the test with the name when none matches.
     */
    private static com.ixsadex.ixsadex.entity.base.LabelEntity find(UserLabelActivity activity, String name) {
        for (com.ixsadex.ixsadex.entity.base.LabelEntity label : activity.labels) {
            if (name.equals(label.getLabel_name())) {
                return label;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aNewUserCompletesHisProfile() throws Exception {
        // Clears the stored user, so no user id is set before the profile is submitted.
        IxsaDexSPUtil.clearUser();
        // Hands the new user's login result to the profile screen as the "login" extra.
        LoginEntity login = new LoginEntity();
        login.setUser_id(3);
        login.setUser_sig("im-sig-user-3");
        login.setRole_type(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoActivity.class).putExtra("login", login);
        PerfectUserInfoActivity perfect = Robolectric.buildActivity(PerfectUserInfoActivity.class, intent).setup().get();
        ((EditText) perfect.findViewById(R.id.perfectinfo_nickname)).setText("林木木");
        // No sex chosen yet: refused.
        perfect.findViewById(R.id.perfectinfo_submit).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // A refused submit stores no user.
        assertEquals(0, IxsaDexSPUtil.getUserId());

        perfect.findViewById(R.id.perfectinfo_female).performClick();
        perfect.findViewById(R.id.perfectinfo_submit).performClick();
        waitFor(perfect::isFinishing);
        // User 3 is stored only after a successful submit, and the main screen is opened.
        assertEquals(3, IxsaDexSPUtil.getUserId());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        // With no extra, the info screen shows the new user's nickname and sex.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> info.userInfo != null);
        assertEquals("林木木", text(info, R.id.userinfo_nickname));
        assertEquals("女", text(info, R.id.userinfo_sex));
    }
}
