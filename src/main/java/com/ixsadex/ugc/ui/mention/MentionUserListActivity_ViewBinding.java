/*
 * Connects the mention activity's view fields to views in its layout and routes clicks on the
 * close view to onViewClicked; unbind undoes both. The one-argument constructor searches the
 * window's decor view. Every lookup is required and typed, so a missing view or one of the wrong
 * class fails during binding rather than later when the field is used.
 */
package com.ixsadex.ugc.ui.mention;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.baselib.widget.SideBar.IndexBar.widget.IndexBar;
import com.ixsadex.ugc.R;

public class MentionUserListActivity_ViewBinding implements Unbinder {
    public MentionUserListActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    public View closeView;

    @UiThread
    public MentionUserListActivity_ViewBinding(MentionUserListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MentionUserListActivity_ViewBinding(final MentionUserListActivity target, View source) {
        this.target = target;

        View view;
        target.mInput = Utils.findRequiredViewAsType(source, R.id.mention_user_list_input, "field 'mInput'", EditText.class);
        // One lookup serves both the mClose field and the click listener, which is why the message
        // names the field and the method.
        view = Utils.findRequiredView(source, R.id.mention_user_list_close, "field 'mClose' and method 'onViewClicked'");
        target.mClose = Utils.castView(view, R.id.mention_user_list_close, "field 'mClose'", TextView.class);
        closeView = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mention_user_list_rv, "field 'mRv'", RecyclerView.class);
        target.mIndexbar = Utils.findRequiredViewAsType(source, R.id.mention_user_list_indexbar, "field 'mIndexbar'", IndexBar.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.mention_user_list_hint, "field 'mHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MentionUserListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInput = null;
        target.mClose = null;
        target.mRv = null;
        target.mIndexbar = null;
        target.mHint = null;

        closeView.setOnClickListener(null);
        closeView = null;


    }
}
