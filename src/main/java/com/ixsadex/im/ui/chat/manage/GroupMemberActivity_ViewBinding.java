/*
 * Binds GroupMemberActivity's recycler, index bar and hint text to the views with matching ids,
 * failing with an error that names the field if a view is missing or of the wrong type. The
 * one-argument constructor searches the activity's decor view. unbind nulls the three fields and
 * works only once: a second call throws IllegalStateException.
 */
package com.ixsadex.im.ui.chat.manage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.baselib.widget.SideBar.IndexBar.widget.IndexBar;
import com.ixsadex.im.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.group_member_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.group_member_indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.group_member_hint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mIndexBar = null;
    target.mHint = null;
  }
}
