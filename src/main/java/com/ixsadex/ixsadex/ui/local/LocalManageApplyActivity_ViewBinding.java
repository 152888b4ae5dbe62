/*
 * Binds the apply activity's recycler, next and description views by id. Clicks on next and
 * description go to onViewClicked through debouncing listeners. The two clickable views are kept
 * so that unbind can remove their listeners and null the target's fields. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.ixsadex.ixsadex.ui.local;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class LocalManageApplyActivity_ViewBinding implements Unbinder {
  public LocalManageApplyActivity target;

  public View nextView;

  public View descView;

  @UiThread
  public LocalManageApplyActivity_ViewBinding(LocalManageApplyActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalManageApplyActivity_ViewBinding(final LocalManageApplyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.local_manage_apply_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.local_manage_apply_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.local_manage_apply_next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_manage_apply_desc, "field 'mDesc' and method 'onViewClicked'");
    target.mDesc = Utils.castView(view, R.id.local_manage_apply_desc, "field 'mDesc'", TextView.class);
    descView = view;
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
    LocalManageApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mNext = null;
    target.mDesc = null;

    nextView.setOnClickListener(null);
    nextView = null;
    descView.setOnClickListener(null);
    descView = null;
  }
}
