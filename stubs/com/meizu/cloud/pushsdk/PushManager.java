/** Stand-in for Meizu push's PushManager (not served by the registry): only the members this app calls. */
package com.meizu.cloud.pushsdk;

import android.content.Context;

/**
 * Meizu push client with no push service behind it: register keeps the app id and key.
 */
public class PushManager {

    private static String appId;
    private static String appKey;

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
