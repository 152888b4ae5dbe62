/*
 * Binds the reason activity's text field, counter and next button by id, and forwards debounced
 * next clicks to the no-argument onViewClicked. Only the next view is kept, because it is the only
 * one with a listener to clear. unbind nulls the three fields and removes that listener; a second
 * call throws IllegalStateException.
 */
package com.ixsadex.ixsadex.ui.local;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class LocalManageReasonActivity_ViewBinding implements Unbinder {
  public LocalManageReasonActivity target;

  public View nextView;

  @UiThread
  public LocalManageReasonActivity_ViewBinding(LocalManageReasonActivity target) {
    // Uses the decor view as the root, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalManageReasonActivity_ViewBinding(final LocalManageReasonActivity target, View source) {
    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.local_mange_reason_text, "field 'mText'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.local_mange_reason_count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.local_mange_reason_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.local_mange_reason_next, "field 'mNext'", TextView.class);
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
    LocalManageReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mCount = null;
    target.mNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
