/*
 * Binds the sticker screen's six view fields to its layout and sends clicks on the close and back
 * views to onViewClicked. The clicked view is passed along so the handler can tell the two apart
 * by id. The back view gets only a click listener and is never stored in a field of the activity.
 * unbind clears the fields and both listeners in one call and refuses to run twice.
 */
package com.ixsadex.ugc.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ugc.R;

public class StickersSelectActivity_ViewBinding implements Unbinder {
    public StickersSelectActivity target;

    /**
     * Both views are kept so that unbind can remove the listeners from the same views they were
     * set on.
     */
    public View closeView;
    public View backView;

    @UiThread
    public StickersSelectActivity_ViewBinding(StickersSelectActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StickersSelectActivity_ViewBinding(final StickersSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.sticker_select_title, "field 'mTitle'", TextView.class);
        // The close view is looked up once and used both for mClose and for the click listener;
        // castView fails if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.sticker_select_close, "field 'mClose' and method 'onViewClicked'");
        target.mClose = Utils.castView(view, R.id.sticker_select_close, "field 'mClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTip = Utils.findRequiredViewAsType(source, R.id.sticker_select_tip, "field 'mTip'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.sticker_select_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mStickerlayout = Utils.findRequiredViewAsType(source, R.id.sticker_select_stickerlayout, "field 'mStickerlayout'", RelativeLayout.class);
        target.mGrouprecycler = Utils.findRequiredViewAsType(source, R.id.sticker_select_grouprecycler, "field 'mGrouprecycler'", RecyclerView.class);
        // This binding is method-only, so the lookup message names only onViewClicked and no
        // activity field is assigned.
        view = Utils.findRequiredView(source, R.id.sticker_select_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StickersSelectActivity target = this.target;
        // A null target means unbind already ran, so a second call throws before any field is
        // cleared again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mClose = null;
        target.mTip = null;
        target.mRecycler = null;
        target.mStickerlayout = null;
        target.mGrouprecycler = null;

        closeView.setOnClickListener(null);
        closeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
