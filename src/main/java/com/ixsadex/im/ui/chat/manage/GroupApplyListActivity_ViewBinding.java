/*
 * Binds GroupApplyListActivity's views to its fields and routes the approve button's clicks to
 * onViewClicked; unbind undoes both. The constructor that takes only the activity binds against
 * its window's decor view, so it must run after the layout has been set.
 */
package com.ixsadex.im.ui.chat.manage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.im.R;

public class GroupApplyListActivity_ViewBinding implements Unbinder {
  private GroupApplyListActivity target;

  /**
   * Kept so unbind can remove the click listener; the checkbox and the list get no listener.
   */
  private View applyBtnView;

  @UiThread
  public GroupApplyListActivity_ViewBinding(GroupApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupApplyListActivity_ViewBinding(final GroupApplyListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.group_apply_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.group_apply_all, "field 'mAll'", CheckBox.class);
    // The approve view is both a field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.group_apply_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.group_apply_btn, "field 'mBtn'", TextView.class);
    applyBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, which limits repeat approve runs from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupApplyListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mAll = null;
    target.mBtn = null;

    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
  }
}
