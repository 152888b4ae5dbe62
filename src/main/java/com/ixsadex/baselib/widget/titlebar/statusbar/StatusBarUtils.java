/*
 * 提供状态栏高度，并通过增减 decor view 的 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 切换状态栏图标颜色；两个模式方法只改这一位，其他系统 UI 标志保持不变。
 */
package com.ixsadex.baselib.widget.titlebar.statusbar;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * 状态栏工具：状态栏高度，以及通过窗口标志切换亮色/暗色状态栏图标
 */
public class StatusBarUtils {

    /**
     * 获取状态栏高度（px），取不到系统值时按 24dp 计算
     */
    public static int getStatusBarHeight(Context context) {
        // 按名称查找系统 dimen，返回 0 表示不存在，此时改用 24dp 换算的像素值。
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 亮色模式：浅色背景、深色图标（Android 6.0 以上有效）
     */
    public static void setLightMode(Window window) {
        // 该标志从 API 23 起才有，低版本不做处理。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // 按位或保留已有标志，只加上亮色状态栏位。
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 暗色模式：深色背景、浅色图标
     */
    public static void setDarkMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // 与取反只清除亮色状态栏位，其他标志不变。
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
