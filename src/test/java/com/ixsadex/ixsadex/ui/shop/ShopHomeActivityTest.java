/*
 * Drives the shop home activity after logging in user 1. It waits for the shop info to arrive and
 * checks the header views against it. It then clicks the experience and task menu entries and
 * checks what each one opens.
 */
package com.ixsadex.ixsadex.ui.shop;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.shop.task.ExperienceDetailsActivity;
import com.ixsadex.ixsadex.ui.shop.task.TaskSheetFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop home (an activity of the manifest without a route): the user's shop from the backend,
 * and its menu's experience and task entries (the experience by its route, the tasks as a sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        login(1);
    }

    @Test
    public void showsTheUsersShopAndOpensItsEntries() throws Exception {
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        // The header assertions read shopInfo, so the test polls until it is non-null instead of
        // asserting right after setup.
        waitUntil(() -> activity.shopInfo != null);
        assertEquals("小艾", ((TextView) activity.findViewById(R.id.shop_home_user_name)).getText().toString());
        // The level label is the level with a "Lv." prefix, so a level of 2 reads "Lv.2".
        assertEquals("Lv." + activity.shopInfo.getLevel(), ((TextView) activity.findViewById(R.id.shop_home_user_lever)).getText().toString());
        ProgressBar progress = activity.findViewById(R.id.shop_home_user_progress);
        // The bar's max is the next-level threshold and its progress is the current experience,
        // which the entity holds as a string and which is therefore parsed.
        assertEquals(activity.shopInfo.getNext_level_experience(), progress.getMax());
        assertEquals(Integer.parseInt(activity.shopInfo.getExperience()), progress.getProgress());
        assertEquals(5, activity.shopInfo.getShop_info().size());

        Application application = RuntimeEnvironment.getApplication();
        // Clearing earlier starts means nextStarted returns the intent from the click below.
        shadowOf(application).clearNextStartedActivities();
        activity.findViewById(R.id.shop_home_menu_experience).performClick();
        Intent experience = nextStarted();
        assertEquals(ExperienceDetailsActivity.class.getName(), experience.getComponent().getClassName());

        activity.findViewById(R.id.shop_home_menu_task).performClick();
        // The sheet is shown through a fragment transaction run on the main looper, so the looper
        // is idled before the lookup by the "task" tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("task") instanceof TaskSheetFragment);
    }
}
