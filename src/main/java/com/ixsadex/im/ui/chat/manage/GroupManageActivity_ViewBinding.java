/*
 * Binds GroupManageActivity's views to its fields and routes clicks on the exit, all-members and
 * apply-list views to the single onViewClicked, which tells them apart by id. unbind clears the
 * nine view fields and the three click listeners, and it can run only once.
 */
package com.ixsadex.im.ui.chat.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.im.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * The three click targets are kept so unbind can detach their listeners; only the exit view also
   * has a field.
   */
  private View exitView;

  private View allView;

  private View applyListView;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // Binds against the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.mCount = Utils.findRequiredViewAsType(source, R.id.groupmanage_count, "field 'mCount'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.groupmanage_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSilenceAllLayout = Utils.findRequiredViewAsType(source, R.id.groupmanage_silenceall_layout, "field 'mSilenceAllLayout'", RelativeLayout.class);
    target.mSilenceAll = Utils.findRequiredViewAsType(source, R.id.groupmanage_silenceall, "field 'mSilenceAll'", Switch.class);
    target.mDoNotDisturb = Utils.findRequiredViewAsType(source, R.id.groupmanage_do_not_disturb, "field 'mDoNotDisturb'", Switch.class);
    target.mStickyChat = Utils.findRequiredViewAsType(source, R.id.groupmanage_sticky_chat, "field 'mStickyChat'", Switch.class);
    // The exit view is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.groupmanage_exit, "field 'mExit' and method 'onViewClicked'");
    target.mExit = Utils.castView(view, R.id.groupmanage_exit, "field 'mExit'", TextView.class);
    exitView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a double
    // tap opens one dialog or page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mApplyLayout = Utils.findRequiredViewAsType(source, R.id.groupmanage_apply_layout, "field 'mApplyLayout'", LinearLayout.class);
    target.mAutoSwitch = Utils.findRequiredViewAsType(source, R.id.groupmanage_apply_auto, "field 'mAutoSwitch'", Switch.class);
    // The all-members and apply-list views have no field. Their only binding is the click, which
    // passes the view so onViewClicked can read its id.
    view = Utils.findRequiredView(source, R.id.groupmanage_all, "method 'onViewClicked'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupmanage_apply_list, "method 'onViewClicked'");
    applyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCount = null;
    target.mRecycler = null;
    target.mSilenceAllLayout = null;
    target.mSilenceAll = null;
    target.mDoNotDisturb = null;
    target.mStickyChat = null;
    target.mExit = null;
    target.mApplyLayout = null;
    target.mAutoSwitch = null;

    // Removing the listeners drops the references from the views back to this binding and the
    // activity.
    exitView.setOnClickListener(null);
    exitView = null;
    allView.setOnClickListener(null);
    allView = null;
    applyListView.setOnClickListener(null);
    applyListView = null;
  }
}
