package com.ixsadex.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixsadex.baselib.base.BaseApplication;

/**
 * Intents started from the application context.
 */
public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens this app's page in the system settings (used after "never ask again" on a permission).
     */
    public static void launchAppDetailsSettings() {
        Context context = BaseApplication.getsInstance();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
