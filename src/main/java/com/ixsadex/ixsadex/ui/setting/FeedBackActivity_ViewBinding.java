/*
 * Binds FeedBackActivity's views by id. Five inputs and labels are assigned straight to the
 * activity. The submit view is cast into mNext and also given a debouncing click listener that
 * calls the no-argument onViewClicked. unbind clears all six fields and the listener once, and a
 * second call throws.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    public FeedBackActivity activity;

    public View nextView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity activity) {
        // Uses the window's decor view as the search root, so the layout must be set before
        // binding.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.activity = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContent'", EditText.class);
        target.mContentCount = Utils.findRequiredViewAsType(source, R.id.feedback_content_count, "field 'mContentCount'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.feedback_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mImageCount = Utils.findRequiredViewAsType(source, R.id.feedback_image_count, "field 'mImageCount'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.feedback_phone, "field 'mPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedback_next, "field 'mNext' and method 'onViewClicked'");
        // The view is found once; it is cast to TextView for the field and also kept untyped here,
        // so unbind can remove its listener.
        target.mNext = Utils.castView(view, R.id.feedback_next, "field 'mNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.activity;
        // A null activity means the bindings were already cleared, and the exception stops a
        // repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mContent = null;
        target.mContentCount = null;
        target.mRecycler = null;
        target.mImageCount = null;
        target.mPhone = null;
        target.mNext = null;

        // The listener is cleared before the reference is dropped, so the submit view no longer
        // calls back into the released activity.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
