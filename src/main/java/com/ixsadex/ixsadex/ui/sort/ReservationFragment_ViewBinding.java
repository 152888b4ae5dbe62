/*
 * ButterKnife binding for ReservationFragment: the constructor assigns both recycler views from
 * the inflated view, and unbind clears them.
 */
package com.ixsadex.ixsadex.ui.sort;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class ReservationFragment_ViewBinding implements Unbinder {
  public ReservationFragment target;

  @UiThread
  public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when no view has that id or the view is
    // not a RecyclerView, and the quoted text names the field in that message.
    target.mLeftRecycler = Utils.findRequiredViewAsType(source, R.id.reservation_left_recycler, "field 'mLeftRecycler'", RecyclerView.class);
    target.mRightRecycler = Utils.findRequiredViewAsType(source, R.id.reservation_right_recycler, "field 'mRightRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRecycler = null;
    target.mRightRecycler = null;
  }
}
