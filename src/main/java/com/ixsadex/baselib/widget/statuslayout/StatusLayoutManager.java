/*
 * 用同一父布局中的位置互换实现状态切换：currentLayout 记录当前占位的 View，replaceLayout 在其下标处移除它，并用内容 View 原有的 LayoutParams
 * 加入新布局。加载中、空数据和出错布局在首次显示时才 inflate，之后复用，每次显示都重新设置文字、图标和点击 View。首次替换前内容 View 必须已有父布局，否则切换不生效。
 */
package com.ixsadex.baselib.widget.statuslayout;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ixsadex.baselib.R;

/**
 * 状态布局管理：在内容 View 的父布局中，用加载中、空数据或出错布局替换内容 View，
 * showSuccessLayout 时换回内容 View。
 */
public class StatusLayoutManager {

    /**
     * 被替换的原始内容 View，同时是 showSuccessLayout 要放回的 View。
     */
    private final View contentLayout;
    private final boolean defaultEmptyClickViewVisible;
    private final OnStatusChildClickListener onStatusChildClickListener;
    /**
     * 取内容 View 的 Context 创建，三种状态布局都用它 inflate。
     */
    private final LayoutInflater inflater;

    /**
     * 以下各 View 首次显示时才创建，之后复用同一实例。
     */
    private View loadingLayout;
    private View emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    private TextView emptyClickView;
    private View errorLayout;
    private TextView errorText;
    private TextView errorClickView;

    // The view that currently sits in the content's place.
    private View currentLayout;
    private ViewGroup parentLayout;
    /**
     * 首次成功替换时记录内容 View 的 LayoutParams，之后每个状态布局都用它加入，从而占据与内容相同的位置和大小。
     */
    private ViewGroup.LayoutParams contentLayoutParams;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        defaultEmptyClickViewVisible = builder.defaultEmptyClickViewVisible;
        onStatusChildClickListener = builder.onStatusChildClickListener;
        inflater = LayoutInflater.from(contentLayout.getContext());
        // 初始时内容在位，所以首次替换前调用 showSuccessLayout 不做任何事。
        currentLayout = contentLayout;
    }

    /**
     * 显示加载中布局
     */
    public void showLoadingLayout() {
        if (loadingLayout == null) {
            // 不传父布局 inflate，根布局的 LayoutParams 不会使用，加入时统一用内容 View 的 params。
            loadingLayout = inflater.inflate(R.layout.base_layout_status_loading, null);
        }
        replaceLayout(loadingLayout);
    }

    /**
     * 显示原有的内容布局
     */
    public void showSuccessLayout() {
        replaceLayout(contentLayout);
    }

    /**
     * 显示默认空数据布局
     */
    public void showEmptyLayout() {
        // msg 为 null，因此显示默认文字。
        showEmptyLayout(null, R.drawable.base_ic_status_empty, defaultEmptyClickViewVisible);
    }

    /**
     * 显示空数据布局
     *
     * @param msg 提示文字，为空时使用默认文字
     */
    public void showEmptyLayout(String msg) {
        showEmptyLayout(msg, R.drawable.base_ic_status_empty, defaultEmptyClickViewVisible);
    }

    /**
     * 显示空数据布局
     *
     * @param msg           提示文字，为空时使用默认文字
     * @param icon          图标
     * @param showClickView 是否显示点击 View
     */
    public void showEmptyLayout(String msg, @DrawableRes int icon, boolean showClickView) {
        if (emptyLayout == null) {
            emptyLayout = inflater.inflate(R.layout.base_layout_status_empty, null);
            emptyIcon = emptyLayout.findViewById(R.id.base_status_empty_icon);
            emptyText = emptyLayout.findViewById(R.id.base_status_empty_text);
            emptyClickView = emptyLayout.findViewById(R.id.base_status_empty_click);
            // 监听只在 inflate 时注册一次；监听器为空时点击不做处理。
            emptyClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusChildClickListener != null) {
                        onStatusChildClickListener.onEmptyChildClick(v);
                    }
                }
            });
        }
        // 布局复用，必须每次重设图标、文字和可见性，否则会保留上一次调用的值。
        emptyIcon.setImageResource(icon);
        if (TextUtils.isEmpty(msg)) {
            emptyText.setText(R.string.base_status_empty_text);
        } else {
            emptyText.setText(msg);
        }
        // GONE 时点击 View 不占位置。
        emptyClickView.setVisibility(showClickView ? View.VISIBLE : View.GONE);
        replaceLayout(emptyLayout);
    }

    /**
     * 显示默认出错布局
     */
    public void showErrorLayout() {
        showErrorLayout(null, null);
    }

    /**
     * 显示出错布局
     *
     * @param msg 提示文字，为空时使用默认文字
     */
    public void showErrorLayout(String msg) {
        showErrorLayout(msg, null);
    }

    /**
     * 显示出错布局
     *
     * @param msg       提示文字，为空时使用默认文字
     * @param clickText 点击 View 的文字，为空时使用默认文字
     */
    public void showErrorLayout(String msg, String clickText) {
        if (errorLayout == null) {
            errorLayout = inflater.inflate(R.layout.base_layout_status_error, null);
            errorText = errorLayout.findViewById(R.id.base_status_error_text);
            errorClickView = errorLayout.findViewById(R.id.base_status_error_click);
            errorClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusChildClickListener != null) {
                        onStatusChildClickListener.onErrorChildClick(v);
                    }
                }
            });
        }
        if (TextUtils.isEmpty(msg)) {
            errorText.setText(R.string.base_status_error_text);
        } else {
            errorText.setText(msg);
        }
        if (TextUtils.isEmpty(clickText)) {
            errorClickView.setText(R.string.base_status_error_click);
        } else {
            errorClickView.setText(clickText);
        }
        replaceLayout(errorLayout);
    }

    /**
     * Puts the given view where the current one is, with the content's layout params. The parent
     * is taken from the content the first time it has one; before that the call does nothing.
     */
    private void replaceLayout(View layout) {
        // 重复显示同一布局时直接返回，避免先移除再加入。
        if (layout == currentLayout) {
            return;
        }
        if (parentLayout == null) {
            // 内容尚未加入父布局时返回，currentLayout 不变，之后可以再次调用。
            if (!(contentLayout.getParent() instanceof ViewGroup)) {
                return;
            }
            parentLayout = (ViewGroup) contentLayout.getParent();
            contentLayoutParams = contentLayout.getLayoutParams();
        }
        // 查找的是 currentLayout 而不是内容 View，因为内容此时可能已被换下。例：内容在下标 2，显示加载中后加载布局在 2，再显示空数据时替换的仍是下标 2。
        int index = parentLayout.indexOfChild(currentLayout);
        if (index < 0) {
            // currentLayout 已不在父布局中时不做替换。
            return;
        }
        parentLayout.removeViewAt(index);
        parentLayout.addView(layout, index, contentLayoutParams);
        currentLayout = layout;
    }

    /**
     * StatusLayoutManager 构建器
     */
    public static class Builder {

        private final View contentLayout;
        /**
         * 默认 true，即无参 showEmptyLayout 显示点击 View。
         */
        private boolean defaultEmptyClickViewVisible = true;
        private OnStatusChildClickListener onStatusChildClickListener;

        /**
         * @param contentLayout 被替换的内容 View
         */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        /**
         * 默认空数据布局中点击 View 是否显示，默认显示
         */
        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            this.defaultEmptyClickViewVisible = visible;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.onStatusChildClickListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
