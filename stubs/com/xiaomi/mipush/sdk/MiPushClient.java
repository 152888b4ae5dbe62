/** Stand-in for Xiaomi push's MiPushClient (not served by the registry): only the members this app calls. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Xiaomi push client with no push service behind it: registerPush keeps the app id and key.
 */
public class MiPushClient {

    private static String appId;
    private static String appKey;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
