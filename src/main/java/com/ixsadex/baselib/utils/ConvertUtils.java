package com.ixsadex.baselib.utils;

import android.content.res.Resources;

/**
 * Unit conversion on the system display metrics, so no Context is needed.
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
