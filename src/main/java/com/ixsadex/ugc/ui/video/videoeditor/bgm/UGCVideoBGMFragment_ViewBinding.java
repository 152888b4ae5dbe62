/*
 * Fills the fragment's three view fields from the given root view by id, and unbind sets them back
 * to null. The instance can be unbound only once, because it drops its target on the first call.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ugc.R;

public class UGCVideoBGMFragment_ViewBinding implements Unbinder {
    public UGCVideoBGMFragment target;

    @UiThread
    public UGCVideoBGMFragment_ViewBinding(UGCVideoBGMFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.videoedit_bgm_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mOriginalSeekbar = Utils.findRequiredViewAsType(source, R.id.videoedit_bgm_original_seekbar, "field 'mOriginalSeekbar'", SeekBar.class);
        target.mBgmSeekbar = Utils.findRequiredViewAsType(source, R.id.videoedit_bgm_bgm_seekbar, "field 'mBgmSeekbar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UGCVideoBGMFragment target = this.target;
        // A second unbind fails here and does not clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mOriginalSeekbar = null;
        target.mBgmSeekbar = null;
    }
}
