package com.ixsadex.baselib.utils;

import android.content.res.Resources;

/**
 * Screen size in px from the system display metrics, so no Context is needed.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
