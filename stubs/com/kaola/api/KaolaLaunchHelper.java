/** Stand-in for the Kaola SDK's KaolaLaunchHelper (not served by the registry): only the members this app calls. */
package com.kaola.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens a Kaola goods page. Without the Kaola app, the URL is opened with whatever handles it
 * (a browser).
 */
public class KaolaLaunchHelper {

    private static final String TAG = "KaolaLaunchHelper";

    public static void launchKaola(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing can open " + url, e);
        }
    }
}
