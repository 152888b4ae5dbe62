/*
 * Takes a first-time user from the splash through the welcome guide to the main screen, and a
 * returning user straight to it. The first test repeats the splash steps (agreement, granted
 * permissions), then catches the guide intent that replaces the main route, pages to the last
 * guide page and taps its next button. The guide flag in IxsaDexSPUtil decides the route: false
 * shows the guide, true lets the main route through.
 */
package com.ixsadex.ixsadex.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixsadex.ixsadex.Waits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * Splash and welcome guide: a first-time user's way to the main screen through
 * UserGuideInterceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void firstRunMeetsTheGuideWhoseLastPageOpensTheMainScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The run must start with the guide unseen, or the interceptor would not redirect.
        assertFalse(IxsaDexSPUtil.getUserGuide());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(application).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Advancing one second lets the splash's delayed navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The splash asked for the main screen; the guide interceptor shows the guide instead.
        Intent guideIntent = nextStarted();
        // Without a started intent here the interceptor shows nothing, so a null is checked first.
        assertNotNull(guideIntent);
        assertEquals(WelcomeGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, guideIntent).setup().get();
        RecyclerView pages = guide.findViewById(R.id.welcome_guide_recycler);
        // The guide has four pages.
        assertEquals(4, pages.getAdapter().getItemCount());
        // Back does not leave the guide.
        guide.onBackPressed();
        assertFalse(guide.isFinishing());

        // Scrolling to the last page and idling binds it, so its view holder can be fetched.
        pages.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder last = pages.findViewHolderForAdapterPosition(3);
        View next = last.itemView.findViewById(R.id.item_user_guide_next);
        // The next button is visible on the last page.
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();

        // Tapping next stores the guide as seen, the flag that lets later main-route navigation
        // through.
        assertTrue(IxsaDexSPUtil.getUserGuide());
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The guide closes: back from the main screen does not return to it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aReturningUserGoesStraightToTheMainScreen() throws Exception {
        // Setting the flag before navigating makes the interceptor pass the main route through
        // unchanged.
        IxsaDexSPUtil.setUserGuide(true);
        ARouter.getInstance().build("/IXSADEX/main").navigation();
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
