/*
 * Binds the resignation activity's text field, counter and next button by id, and forwards
 * debounced next clicks to the no-argument onViewClicked. Only the next view is kept, so unbind
 * can clear its listener after nulling the three fields. Calling unbind a second time throws
 * IllegalStateException.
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

public class LocalManageResignationActivity_ViewBinding implements Unbinder {
  public LocalManageResignationActivity target;

  public View nextView;

  @UiThread
  public LocalManageResignationActivity_ViewBinding(LocalManageResignationActivity target) {
    // Looks views up under the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalManageResignationActivity_ViewBinding(final LocalManageResignationActivity target,
      View source) {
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
    LocalManageResignationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mCount = null;
    target.mNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
