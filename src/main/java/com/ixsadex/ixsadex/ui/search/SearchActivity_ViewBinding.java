/*
 * Connects SearchActivity's view fields and click handler to the views in a layout tree, and
 * undoes that in unbind. The constructor looks up each id, fails on a missing or wrongly typed
 * view, assigns the fields, and routes clicks on the clear and close views to onViewClicked.
 * unbind nulls those fields and listeners and can run only once per instance.
 */
package com.ixsadex.ixsadex.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, which treats a null target as a second call.
     */
    public SearchActivity target;
    /**
     * Kept so unbind can detach the click listeners set here.
     */
    public View historyClearView;
    public View closeView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;


        target.mContent = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mContent'", EditText.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_historylayout, "field 'mSearchLayout'", LinearLayout.class);
        target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
        // One lookup serves both the field and the click binding for the clear view.
        View view = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear' and method 'onViewClicked'");
        target.mHistoryClear = Utils.castView(view, R.id.search_history_clear, "field 'mHistoryClear'", TextView.class);
        historyClearView = view;
        // The debouncing listener keeps a rapid double tap from running onViewClicked twice, so
        // one tap sends a single clear request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mHistoryTagflow = Utils.findRequiredViewAsType(source, R.id.search_history_tagflow, "field 'mHistoryTagflow'", TagFlowLayout.class);
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", RelativeLayout.class);
        target.mHotTagflow = Utils.findRequiredViewAsType(source, R.id.search_hot_tagflow, "field 'mHotTagflow'", TagFlowLayout.class);
        target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_layout, "field 'mHotLayout'", LinearLayout.class);

        // The close view has no field; it is looked up only for its click binding.
        View view2 = Utils.findRequiredView(source, R.id.search_close, "method 'onViewClicked'");
        closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mContent = null;
        target.mSearchLayout = null;
        target.mSearchRecycler = null;
        target.mHistoryClear = null;
        target.mHistoryTagflow = null;
        target.mHistoryLayout = null;
        target.mHotTagflow = null;
        target.mHotLayout = null;

        // Removing the listeners stops later clicks from calling into the released activity.
        historyClearView.setOnClickListener(null);
        historyClearView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
