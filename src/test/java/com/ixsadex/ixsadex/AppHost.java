package com.ixsadex.ixsadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.network.manager.OKHttpManager;
import com.ixsadex.ixsadex.ui.system.WelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (README): runs the app in Robolectric as its host, against the backend
 * replacement (stubs/backend) on 127.0.0.1. It installs the app with
 * the permissions its manifest asks for, starts the launcher activity, then starts each activity
 * that the app itself starts, and writes a PNG of every screen (and dialog) shown under
 * target/screens/ once its backend answers and pictures are in. It acts as a first-time user: it
 * agrees to a dialog (taps its positive button) and pages through the welcome guide to its next
 * button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final int MAX_SCREENS = 20;
    private final File screens = new File("target/screens");
    private int shown;

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        screens.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null && shown < MAX_SCREENS) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // What the screen asked the backend for is drawn when the answers are in, and its
            // pictures once Glide has set them from threads of its own.
            Waits.waitUntil(() -> OKHttpManager.getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && picturesSet(activity.getWindow().getDecorView()));
            write(activity.getWindow().getDecorView(), screen.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                write(dialog.getWindow().getDecorView(), screen.getSimpleName() + "-dialog");
                View agree = dialog.findViewById(android.R.id.button1);
                if (agree != null && agree.getVisibility() == View.VISIBLE) {
                    agree.performClick();
                }
            }
            if (activity instanceof WelcomeGuideActivity) {
                RecyclerView pages = ((WelcomeGuideActivity) activity).recyclerView;
                int last = pages.getAdapter().getItemCount() - 1;
                pages.scrollToPosition(last);
                Waits.waitUntil(() -> picturesSet(activity.getWindow().getDecorView()));
                write(activity.getWindow().getDecorView(), screen.getSimpleName() + "-last");
                pages.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.item_user_guide_next).performClick();
            }
            try {
                next = Waits.nextStarted();
            } catch (AssertionError nothingStarted) {
                next = null;
            }
        }
        backend.stop();
    }

    /**
     * Whether every image view shown in the tree has its picture.
     */
    private static boolean picturesSet(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!picturesSet(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return !(view instanceof ImageView) || !view.isShown() || ((ImageView) view).getDrawable() != null;
    }

    private void write(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shown, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
