/** Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls. */
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The load-more row at the end of a BaseQuickAdapter's list. A subclass names a layout and, inside
 * it, the views for the loading, failed and no-more-data states; the row shows the one that fits
 * the adapter's load state and hides the others.
 */
public abstract class LoadMoreView {

    /** Waiting to be bound: nothing is shown until the request starts. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    /** The last request failed; a tap on the row asks again. */
    public static final int STATUS_FAIL = 3;
    /** No more data: no more requests until the adapter gets new data. */
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Inflates the row from getLayoutId.
     */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /**
     * Shows the view of the current state in a row made by createView.
     */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private void show(BaseViewHolder holder, @IdRes int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
