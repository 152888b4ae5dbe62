/** Replacement for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh container, as the listeners and the header creators see it.
 */
public interface RefreshLayout {

    /**
     * Colours for the header: the first is its background, the second its text.
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Ends the running refresh and hides the header.
     */
    RefreshLayout finishRefresh();

    /**
     * Shows the header and starts a refresh as if the user had pulled, calling the listener.
     * Returns false when refresh is disabled or already running.
     */
    boolean autoRefresh();
}
