/*
 * Binds the popup's radio group field from a source view and clears it again on unbind.
 */
package com.ixsadex.ixsadex.widget.popup;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class FollowTypeSelectPopup_ViewBinding implements Unbinder {
  public FollowTypeSelectPopup target;

  @UiThread
  public FollowTypeSelectPopup_ViewBinding(FollowTypeSelectPopup target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.home_follow_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTypeSelectPopup target = this.target;
    // The target is nulled after the first unbind, so a second call throws. The field is cleared
    // so the popup no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
  }
}
