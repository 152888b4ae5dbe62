/** Replacement for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a refresh starts, by a pull or by autoRefresh.
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
