/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.util;

import android.content.Context;

/**
 * Global dialog settings. These dialogs are drawn by Android's own dialogs, so style, theme and
 * blur are kept but do not change how they look.
 */
public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL,
        STYLE_IOS
    }

    public enum THEME {
        LIGHT
    }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.LIGHT;
    public static boolean isUseBlur = false;

    /**
     * Whether RenderScript, which blurring needs, can be loaded here.
     */
    public static boolean checkRenderscriptSupport(Context context) {
        try {
            Class.forName("android.renderscript.RenderScript", false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
