/*
 * Binds UGCVideoEditActivity's three layout views and sends clicks on the back and next buttons to
 * onViewClicked through debouncing listeners. The constructor fails if any required id is missing
 * from the layout. unbind reverses the binding: it nulls the views and removes both click
 * listeners. The button views are kept in fields so unbind can reach them.
 */
package com.ixsadex.ixsadex.ui.post.ugc.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UGCVideoEditActivity_ViewBinding implements Unbinder {
    public UGCVideoEditActivity activity;
    public View backView;
    public View nextView;

    @UiThread
    public UGCVideoEditActivity_ViewBinding(UGCVideoEditActivity activity) {
        // Uses the window's decor view as the root for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UGCVideoEditActivity_ViewBinding(final UGCVideoEditActivity target, View source) {
        this.activity = target;

        target.mTitlelayout = Utils.findRequiredViewAsType(source, R.id.ugc_videoediter_titlelayout, "field 'mTitlelayout'", RelativeLayout.class);
        target.mVideoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.ugc_videoediter_fl_video, "field 'mVideoPlayerLayout'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ugc_videoediter_indicator, "field 'mIndicator'", MagicIndicator.class);
        View view;
        // Both buttons share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ugc_videoediter_titlelayout_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ugc_videoediter_titlelayout_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UGCVideoEditActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared before anything else, so a second unbind call fails
        // with the check above instead of running twice.
        activity = null;

        target.mTitlelayout = null;
        target.mVideoPlayerLayout = null;
        target.mIndicator = null;

        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
