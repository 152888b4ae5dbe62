/*
 * Starts the app's launcher activity as on a first run, accepts the agreement dialog, grants the
 * permissions it then requests, and checks the splash finishes. The launcher class is resolved
 * from the package manager's launch intent, so the test follows whatever activity the manifest
 * declares. Robolectric does not answer permission requests itself, so the test grants them and
 * delivers the result by hand.
 */
package com.ixsadex.ixsadex.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import com.ixsadex.ixsadex.IxsaDexApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunAgreesGrantsPermissionsAndLeavesTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms the test runs with the app's own Application class.
        assertTrue(app instanceof IxsaDexApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Accepting the agreement is followed by a permission request, read back from the activity
        // shadow.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // The request covers four permissions.
        assertEquals(4, request.requestedPermissions.length);
        // Grants in the shadow application first, so later permission checks see them as held.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Delivers a result with PERMISSION_GRANTED for each requested permission, in the same
        // order and count.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // Advancing the clock one second lets the splash's delayed steps run before the finishing
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }
}
