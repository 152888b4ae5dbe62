/*
 * Binds SettingPrivacyActivity's recycler view. The constructor finds R.id.settingprivacy_recycler
 * in the source view, which is the window's decor view by default, and stores it in mRecycler.
 * unbind clears that field and drops the target.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class SettingPrivacyActivity_ViewBinding implements Unbinder {
  public SettingPrivacyActivity target;

  @UiThread
  public SettingPrivacyActivity_ViewBinding(SettingPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPrivacyActivity_ViewBinding(SettingPrivacyActivity target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is absent or the view is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.settingprivacy_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPrivacyActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
