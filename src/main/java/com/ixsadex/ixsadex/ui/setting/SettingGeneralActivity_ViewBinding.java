/*
 * Binds SettingGeneralActivity's recycler view. The constructor finds R.id.settinggeneral_recycler
 * in the source view, which is the window's decor view by default, and stores it in mRecycler.
 * unbind clears both that field and the stored target.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class SettingGeneralActivity_ViewBinding implements Unbinder {
  public SettingGeneralActivity target;

  @UiThread
  public SettingGeneralActivity_ViewBinding(SettingGeneralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingGeneralActivity_ViewBinding(SettingGeneralActivity target, View source) {
    this.target = target;

    // If no view of that id and type exists, ButterKnife throws instead of leaving the field null.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.settinggeneral_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingGeneralActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
