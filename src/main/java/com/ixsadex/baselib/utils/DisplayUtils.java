package com.ixsadex.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and the height that keeps an image's aspect ratio at a new width.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The height for newWidth that keeps height:width, e.g. (600, 800, 400) gives 300.
     */
    public static int getNewHeight(int height, int width, int newWidth) {
        return (int) ((long) newWidth * height / width);
    }

    /**
     * Screen width in px from the context's resources.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width in px of the default display, as the window manager reports it.
     */
    public static int getWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
