/*
 * Adds title-bar, menu, status-bar, dialog and text helpers on top of NRootActivity, and registers
 * each instance with ActivityManageUtils in onCreate. Two bars are in play. Image and text menus
 * go through addMenu into NRootActivity's mTitleBar, and the status-bar setters also act on
 * mTitleBar. The toolbar, titleText and mMenulayout fields stay null until setTitleBar inflates a
 * Toolbar. The methods that use those three fields test one of them first, so calling them before
 * setTitleBar, or when it is never called, does nothing.
 */
package com.ixsadex.baselib.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ixsadex.baselib.R;
import com.ixsadex.baselib.utils.ActivityManageUtils;

/**
 * 基类 Activity
 */

public abstract class BaseActivity extends NRootActivity {

    /**
     * Assigned only by setTitleBar, from the titlebar_title view inside the inflated toolbar;
     * setBack and the title setters test it before touching the toolbar.
     */
    public TextView titleText;
    //菜单父布局
    public LinearLayout mMenulayout;
    public Toolbar toolbar;

    /**
     * 添加标题栏右侧菜单
     *
     * @param id                id
     * @param image             图标
     * @param onClickListener   点击
     * @return                  ImageView
     */
    public ImageView addImageMenu(int id, int image, View.OnClickListener onClickListener) {
        ImageView imageView = new ImageView(this);
        imageView.setId(id);
        imageView.setImageResource(image);
        imageView.setOnClickListener(onClickListener);
        // Goes into mTitleBar's right custom view, not into mMenulayout, so the menu is added even
        // when setTitleBar was never called.
        addMenu(imageView);
        return imageView;
    }

    /**
     * Same as addImageMenu but with a text label; the view gets the given id, unlike the colour
     * overload further down, which sets none.
     */
    public TextView addTextMenu(int id, String text, View.OnClickListener onClickListener) {
        TextView textView = new TextView(this);
        textView.setId(id);
        textView.setText(text);
        textView.setOnClickListener(onClickListener);
        addMenu(textView);
        return textView;
    }

    /**
     * 获取已设置好边界的Drawable，供TextView使用
     *
     * @param myTextDrawable Drawable资源id
     * @return 设置好边界的Drawable
     */
    public Drawable getDrawableSetText(int myTextDrawable) {
        Drawable drawable = getResources().getDrawable(myTextDrawable);
        // setCompoundDrawables draws a drawable with the bounds it already has, so they are set to
        // its minimum size here and the result can go straight to a TextView.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform dimen is not found, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return this.getResources().getDimensionPixelSize(resourceId);
    }

    public String getTextByView(TextView view) {
        // Trimmed, so a view holding only spaces counts as empty in onViewTextEmpty.
        return view.getText().toString().trim();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //加入Activity管理
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so NRootActivity has already built the layout and called the
        // init hooks before the activity is registered.
        ActivityManageUtils.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after NRootActivity has unbound its views; pairs with the addActivity call in
        // onCreate.
        ActivityManageUtils.getInstance().finishActivity(this);
    }

    /**
     * Returns true at the first view whose trimmed text is empty; for texts "abc" and "  " it
     * returns true at the second view. With no arguments the loop never runs and the result is
     * false.
     */
    public boolean onViewTextEmpty(TextView... textViews) {
        for (TextView textView : textViews) {
            if (TextUtils.isEmpty(getTextByView(textView))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置返回按钮默认样式与监听
     *
     * @param image 背景图
     */
    public void setBack(int image) {
        // In the shown code titleText is set only by setTitleBar, which assigns toolbar first, so
        // this test also keeps toolbar from being null.
        if (titleText == null) {
            return;
        }
        toolbar.setNavigationIcon(image);
        // Default back behaviour finishes this activity; the two-argument setBack takes the
        // listener from the caller instead.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置默认标题栏右侧菜单
     *
     * @param view 添加到菜单布局末尾的View
     */
    public void setMenulayout(View view) {
        if (mMenulayout != null) {
            // Appends at the end, so menu views appear in call order; before setTitleBar the view
            // is dropped without error.
            mMenulayout.addView(view, mMenulayout.getChildCount());
        }
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color color
     */
    public void setStatusBarColor(@ColorRes int color) {
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(color);
            // setStatusBarColor and the setStatusBarLightMode overloads differ only in the value
            // passed to setStatusBarMode (0 here, 1 there) and in taking a colour resource or a
            // Drawable.
            mTitleBar.setStatusBarMode(0);
        }
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color color
     */
    public void setStatusBarLightMode(@ColorRes int color) {
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(color);
            mTitleBar.setStatusBarMode(1);
        }
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color color
     */
    public void setStatusBarLightMode(Drawable color) {
        if (mTitleBar != null) {
            mTitleBar.setBackground(color);
            mTitleBar.setStatusBarMode(1);
        }
    }

    /**
     * 设置状态栏是否显示
     *
     * @param visibility visibility
     */
    public void setStatusBarVisibility(Boolean visibility) {
        if (mTitleBar != null) {
            mTitleBar.showStatusBar(visibility);
        }
    }

    /**
     * 设置默认标题栏
     */
    public View setTitleBar() {
        // Inflated with a null parent and not attached here, so the caller must add the returned
        // toolbar to a layout.
        toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.view_base_title, null);
        toolbar.setBackgroundColor(Color.WHITE);
        // Clears the Toolbar's own title so that only the titlebar_title view carries text.
        toolbar.setTitle("");
        titleText = toolbar.findViewById(R.id.titlebar_title);
        mMenulayout = toolbar.findViewById(R.id.titlebar_menulayout);
        return toolbar;
    }

    public void setTitleBarVisibility(Boolean visibility) {
        if (toolbar != null) {
            // GONE rather than INVISIBLE, so a hidden toolbar takes no space.
            toolbar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏Title
     *
     * @param title title
     */
    public void setTitleStr(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setToolbarBackgroundColor(@ColorRes int color) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(color);
        }
    }

    public void showConfirmDialog(String title, String dialogContent, DialogInterface.OnClickListener listener) {
        // Not cancelable, so back presses and outside taps don't dismiss it and only the buttons
        // close it; the negative button has no listener here and just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(dialogContent)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .setCancelable(false);
        builder.show();
    }

    @SuppressLint("ResourceType")
    public void setTitleStr(@IdRes int title) {
        if (titleText != null) {
            // The id is passed to getString, so it must name a string resource.
            titleText.setText(getResources().getString(title));
        }
    }

    public void setToolbarBackgroundColor(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setBackground(drawable);
        }
    }

    /**
     * 设置返回按钮默认样式与监听
     *
     * @param image 背景图
     */
    public void setBack(int image, View.OnClickListener click) {
        if (titleText == null) {
            return;
        }
        toolbar.setNavigationIcon(image);
        toolbar.setNavigationOnClickListener(click);
    }

    public TextView addTextMenu(String text,
                                @ColorRes int color,
                                View.OnClickListener onClickListener) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // getColor turns the colour resource into a colour value.
        textView.setTextColor(getResources().getColor(color));
        textView.setOnClickListener(onClickListener);

        addMenu(textView);

        return textView;
    }

    public void showConfirmDialog(String title, String dialogContent, String yesText, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(dialogContent)
                .setPositiveButton(yesText, listener)
                .setNegativeButton("取消", null)
                .setCancelable(false);
        builder.show();
    }

    /**
     * Sets the title, navigation icon and navigation listener in one call; like setBack it does
     * nothing before setTitleBar.
     */
    public void setTitleStr(String title, int image, View.OnClickListener click) {
        if (titleText != null) {
            titleText.setText(title);
            toolbar.setNavigationIcon(image);
            toolbar.setNavigationOnClickListener(click);
        }
    }

    /**
     * The only overload that lets the caller react to 取消; the other two pass null for it.
     */
    public void showConfirmDialog(String title, String dialogContent, String yesText, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(dialogContent)
                .setPositiveButton(yesText, listener)
                .setNegativeButton("取消", negative)
                .setCancelable(false);
        builder.show();
    }
}
