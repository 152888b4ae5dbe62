/*
 * Builds a vertical title bar from an inflated layout: a status-bar spacer sized to the system
 * status bar, a title row with a left button, centred text and a right area, and a bottom line.
 * Callers customise it through the getters and the visibility and colour setters. Clicks on the
 * left button, and on the right button once it exists, go through onClick to the single
 * OnTitleBarListener. setStatusBarMode finds the hosting Activity from the view's context and
 * switches the icon mode of its window's status bar.
 */
package com.ixsadex.baselib.widget.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsadex.baselib.R;
import com.ixsadex.baselib.widget.titlebar.statusbar.StatusBarUtils;

/**
 * 通用标题栏：状态栏占位 + 标题行（左按钮、居中标题、右侧自定义区域与右按钮）+ 底部分割线
 */
public class CommonTitleBar extends LinearLayout implements View.OnClickListener {

    /** 左侧按钮被点击 */
    public static final int ACTION_LEFT_BUTTON = 2;
    /** 右侧按钮被点击 */
    public static final int ACTION_RIGHT_BUTTON = 4;

    /** 暗色状态栏：深色背景、浅色图标 */
    public static final int STATUS_BAR_MODE_DARK = 0;
    /** 亮色状态栏：浅色背景、深色图标 */
    public static final int STATUS_BAR_MODE_LIGHT = 1;

    /**
     * Each view is looked up once in the constructor from the inflated layout, except
     * mRightImageButton, which stays null until getRightImageButton creates it.
     */
    private View mStatusBar;
    private View mTitleLayout;
    private ImageButton mLeftImageButton;
    private TextView mCenterTextView;
    private LinearLayout mRightLayout;
    private LinearLayout mRightCustomView;
    private ImageButton mRightImageButton;
    private View mBottomLine;

    /**
     * There is one listener: setting a new one replaces the old, and null makes every button click
     * a no-op.
     */
    private OnTitleBarListener mListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.base_layout_common_titlebar, this, true);
        mStatusBar = findViewById(R.id.base_titlebar_status_bar);
        mTitleLayout = findViewById(R.id.base_titlebar_title_layout);
        mLeftImageButton = findViewById(R.id.base_titlebar_left_button);
        mCenterTextView = findViewById(R.id.base_titlebar_center_text);
        mRightLayout = findViewById(R.id.base_titlebar_right_layout);
        mRightCustomView = findViewById(R.id.base_titlebar_right_custom);
        mBottomLine = findViewById(R.id.base_titlebar_bottom_line);

        // The window draws behind the status bar, so this spacer keeps the title row below it.
        ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(context);
        mStatusBar.setLayoutParams(params);

        // Only the left button is wired here; the right button gets this listener when
        // getRightImageButton creates it.
        mLeftImageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped. The extra argument is null for both buttons.
        if (mListener == null) {
            return;
        }
        if (v == mLeftImageButton) {
            mListener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == mRightImageButton) {
            mListener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    /**
     * 右侧自定义区域（LinearLayout），菜单 View 依次追加在其中
     */
    public View getRightCustomView() {
        return mRightCustomView;
    }

    /**
     * 获取右侧按钮；第一次调用时创建并显示在标题行最右侧
     */
    public ImageButton getRightImageButton(Context context) {
        // The button is created on the first call and added to mRightLayout after any views
        // already there, as a square of base_titlebar_button_size pixels. Later calls reuse it,
        // and the context argument is used only that first time. Every call makes it visible
        // again, so a caller that hid it shows it again just by asking for it.
        if (mRightImageButton == null) {
            mRightImageButton = new ImageButton(context);
            mRightImageButton.setBackground(null);
            int size = getResources().getDimensionPixelSize(R.dimen.base_titlebar_button_size);
            mRightLayout.addView(mRightImageButton, new LinearLayout.LayoutParams(size, size));
            mRightImageButton.setOnClickListener(this);
        }
        mRightImageButton.setVisibility(VISIBLE);
        return mRightImageButton;
    }

    public View getBottomLine() {
        return mBottomLine;
    }

    /**
     * 显示或隐藏标题行（含底部分割线），状态栏占位不受影响
     */
    public void setTitleBarVisible(boolean visible) {
        mTitleLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 显示或隐藏状态栏占位
     */
    public void showStatusBar(boolean show) {
        mStatusBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置状态栏占位的颜色
     *
     * @param color 颜色值
     */
    public void setStatusBarColor(int color) {
        mStatusBar.setBackgroundColor(color);
    }

    /**
     * 设置状态栏图标模式
     *
     * @param mode {@link #STATUS_BAR_MODE_DARK} 或 {@link #STATUS_BAR_MODE_LIGHT}
     */
    public void setStatusBarMode(int mode) {
        // Does nothing when the view's context does not lead to an Activity, such as an
        // application context. Any mode other than STATUS_BAR_MODE_LIGHT selects dark mode.
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        if (mode == STATUS_BAR_MODE_LIGHT) {
            StatusBarUtils.setLightMode(activity.getWindow());
        } else {
            StatusBarUtils.setDarkMode(activity.getWindow());
        }
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. For example, a
     * ContextThemeWrapper around an Activity is unwrapped once and the Activity is returned. It
     * returns null as soon as a context is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 标题栏点击回调
     */
    public interface OnTitleBarListener {
        /**
         * @param v      被点击的 View
         * @param action {@link #ACTION_LEFT_BUTTON} 或 {@link #ACTION_RIGHT_BUTTON}
         * @param extra  附加内容，按钮点击时为 null
         */
        void onClicked(View v, int action, String extra);
    }
}
