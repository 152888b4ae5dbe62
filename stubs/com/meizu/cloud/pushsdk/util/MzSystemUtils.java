/** Stand-in for Meizu push's MzSystemUtils (not served by the registry): only the members this app calls. */
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

/**
 * Device checks of the Meizu push SDK.
 */
public class MzSystemUtils {

    /**
     * Whether the device is made by Meizu, from its manufacturer and brand.
     */
    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER) || "meizu".equalsIgnoreCase(Build.BRAND);
    }
}
