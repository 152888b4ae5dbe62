/*
 * Binds TagSearchActivity's view fields from the activity window or a given root view and routes
 * clicks on its three clickable views to onViewClicked. Each click listener is a
 * DebouncingOnClickListener from the binding library. unbind clears the fields and listeners again
 * and may be called only once.
 */
package com.ixsadex.ugc.ui.tag;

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

import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.ixsadex.baselib.widget.layout.ExpandLayout;
import com.ixsadex.ugc.R;

public class TagSearchActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null marks the bindings as already cleared.
     */
    public TagSearchActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    public View historyClearView;
    public View hotMoreView;
    public View closeView;

    @UiThread
    public TagSearchActivity_ViewBinding(TagSearchActivity mTarget) {
        // Binds against the activity's decor view, so every view id is looked up across the whole
        // window.
        this(mTarget, mTarget.getWindow().getDecorView());
    }

    @UiThread
    public TagSearchActivity_ViewBinding(final TagSearchActivity mTarget, View source) {
        target = mTarget;

        View view;
        mTarget.mContent = Utils.findRequiredViewAsType(source, R.id.tag_search_content, "field 'mContent'", EditText.class);
        mTarget.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.tag_search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
        mTarget.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.tag_search_rlayout, "field 'mSearchLayout'", LinearLayout.class);
        // One lookup serves both the field and the click hookup, so this view is fetched as a
        // plain View and cast afterwards.
        view = Utils.findRequiredView(source, R.id.tag_search_taghistory_clear, "field 'mTaghistoryClear' and method 'onViewClicked'");
        mTarget.mTaghistoryClear = Utils.castView(view, R.id.tag_search_taghistory_clear, "field 'mTaghistoryClear'", TextView.class);
        historyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mTarget.onViewClicked(v);
            }
        });
        mTarget.mTaghistoryTagflow = Utils.findRequiredViewAsType(source, R.id.tag_search_taghistory_tagflow, "field 'mTaghistoryTagflow'", TagFlowLayout.class);
        mTarget.mTaghistoryLayout = Utils.findRequiredViewAsType(source, R.id.tag_search_taghistory_layout, "field 'mTaghistoryLayout'", RelativeLayout.class);
        mTarget.mTaghotTagflow = Utils.findRequiredViewAsType(source, R.id.tag_search_taghot_tagflow, "field 'mTaghotTagflow'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tag_search_taghot_more, "field 'mTaghotMore' and method 'onViewClicked'");
        mTarget.mTaghotMore = Utils.castView(view, R.id.tag_search_taghot_more, "field 'mTaghotMore'", TextView.class);
        hotMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mTarget.onViewClicked(v);
            }
        });
        mTarget.mTaghotLayout = Utils.findRequiredViewAsType(source, R.id.tag_search_taghot_layout, "field 'mTaghotLayout'", ExpandLayout.class);
        // The close control is only wired for clicks; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.tag_search_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mTarget.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TagSearchActivity mTarget = target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulls every bound field so the activity no longer holds the views after unbinding.
        mTarget.mContent = null;
        mTarget.mSearchRecycler = null;
        mTarget.mSearchLayout = null;
        mTarget.mTaghistoryClear = null;
        mTarget.mTaghistoryTagflow = null;
        mTarget.mTaghistoryLayout = null;
        mTarget.mTaghotTagflow = null;
        mTarget.mTaghotMore = null;
        mTarget.mTaghotLayout = null;

        // Detaches the click listeners, each of which holds the activity, before the stored views
        // are dropped.
        historyClearView.setOnClickListener(null);
        historyClearView = null;
        hotMoreView.setOnClickListener(null);
        hotMoreView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
