/** Replacement for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown above the content while pulling and refreshing.
 */
public interface RefreshHeader {

    View getView();

    /**
     * The first colour is the background, the second the text.
     */
    void setPrimaryColors(@ColorInt int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState state);
}
