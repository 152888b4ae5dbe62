/*
 * Binds SettingNoticeActivity's recycler view. The constructor looks up
 * R.id.setting_notice_recycler in the source view, which is the window's decor view by default,
 * and stores it in mNoticeRecycler. unbind then clears that field and the stored target.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class SettingNoticeActivity_ViewBinding implements Unbinder {
  public SettingNoticeActivity target;

  @UiThread
  public SettingNoticeActivity_ViewBinding(SettingNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNoticeActivity_ViewBinding(SettingNoticeActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a RecyclerView.
    target.mNoticeRecycler = Utils.findRequiredViewAsType(source, R.id.setting_notice_recycler, "field 'mNoticeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNoticeActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRecycler = null;
  }
}
