/*
 * Resizes the window's root content child so an on-screen keyboard does not hide the bottom of a
 * full-screen layout. The constructor registers a global-layout listener on the first child of the
 * content frame. It also caches that child's layout params and the status bar height. On each
 * layout pass the listener measures the window's visible display frame. A shrink of more than a
 * quarter of the root view height counts as a keyboard, and the child's height is cut to the
 * visible area. Otherwise the child goes back to the height recorded on the first pass.
 */
package com.ixsadex.baselib.widget.titlebar.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.ixsadex.baselib.widget.titlebar.statusbar.StatusBarUtils;

/**
 * description appbar 全屏适配键盘顶起问题
 */
public class KeyboardConflictCompat {

    /**
     * The new instance is not stored; the listener's anonymous class holds a reference to it,
     * which keeps it alive. The window's content frame must already have a child, because the
     * constructor reads child 0.
     */
    public static void assistWindow(Window window) {
        new KeyboardConflictCompat(window);
    }

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    public int statusBarHeight;

    /**
     * Starts at 0, so the first layout pass always differs and always sets a height.
     */
    public int lastVisibleHeight;

    public int normalHeight;
    public boolean firstLayout = true;

    public KeyboardConflictCompat(Window window) {
        FrameLayout content = (FrameLayout) window.findViewById(android.R.id.content);

        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first pass is recorded, so later restores return to that height
                // whatever has been set since.
                if (firstLayout) {
                    // 保存正确的高度
                    normalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    // 调整布局高度
    private void adjustContentHeight() {

        int visibleHeight = getVisibleHeight();
        // The guard stops a loop: requestLayout below triggers another global layout, but an
        // unchanged visible height then does nothing.
        if (visibleHeight != lastVisibleHeight) {

            int rootViewHeight = contentView.getRootView().getHeight();

            // Example: root 2000 and visible 1200 give a difference of 800, above 2000 / 4 = 500,
            // so the keyboard branch runs.
            int heightDifference = rootViewHeight - visibleHeight;
            // 高度差超过屏幕的1/4时视为键盘弹起
            if (heightDifference > rootViewHeight / 4) {
                // 键盘弹起
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // This equals the visible height plus the status bar height; with the example
                    // and a 60 px bar, the child becomes 1260 px tall.
                    contentParams.height = rootViewHeight - heightDifference + statusBarHeight;
                } else {
                    contentParams.height = rootViewHeight - heightDifference;
                }
            } else {
                // A difference at or below a quarter of the root height counts as no keyboard, so
                // the first-pass height is restored.
                contentParams.height = normalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    // 获取可见区域的高度
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }


}
