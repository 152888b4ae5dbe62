/*
 * Binds the cutter fragment's edit view and tip text from the source view into its fields, and
 * unbind clears them again.
 */
package com.ixsadex.ixsadex.ui.post.ugc.edit.cutter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.widget.ugc.videoedit.UGCVideoEditView;

public class UGCVideoCutterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; after unbind it is null, and a second unbind throws.
     */
    public UGCVideoCutterFragment target;

    @UiThread
    public UGCVideoCutterFragment_ViewBinding(UGCVideoCutterFragment target, View source) {
        this.target = target;
        // Throws if either id is missing under the source view or the view has a different type.
        target.mEditView = Utils.findRequiredViewAsType(source, R.id.ugc_video_edit_cutter_editview,
                "field 'mEditView'", UGCVideoEditView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.ugc_video_edit_cutter_tips,
                "field 'mTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UGCVideoCutterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the fragment from holding views after unbind.
        target.mEditView = null;
        target.mTips = null;
    }
}
