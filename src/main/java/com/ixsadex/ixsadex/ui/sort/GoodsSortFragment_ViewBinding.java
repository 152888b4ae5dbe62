/*
 * Binds GoodsSortFragment's left and right recycler views to their layout ids, failing with the
 * field name if either view is missing or of another type, and sets both fields back to null on
 * unbind.
 */
package com.ixsadex.ixsadex.ui.sort;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class GoodsSortFragment_ViewBinding implements Unbinder {
  private GoodsSortFragment target;

  @UiThread
  public GoodsSortFragment_ViewBinding(GoodsSortFragment target, View source) {
    this.target = target;

    target.mLeftRecycler = Utils.findRequiredViewAsType(source, R.id.sort_good_left_recycler, "field 'mLeftRecycler'", RecyclerView.class);
    target.mRightRecycler = Utils.findRequiredViewAsType(source, R.id.sort_good_right_recycler, "field 'mRightRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSortFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRecycler = null;
    target.mRightRecycler = null;
  }
}
