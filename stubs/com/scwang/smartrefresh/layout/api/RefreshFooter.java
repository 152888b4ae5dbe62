/** Replacement for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view for load-more at the bottom of the content.
 */
public interface RefreshFooter {

    View getView();
}
