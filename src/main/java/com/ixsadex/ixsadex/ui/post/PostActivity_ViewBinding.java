/*
 * Binds PostActivity's three tab buttons and their radio group from its view tree. unbind clears
 * them once.
 */
package com.ixsadex.ixsadex.ui.post;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class PostActivity_ViewBinding implements Unbinder {
  public PostActivity target;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    // With no view given, the window's decor view is searched, so any id in the activity's layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, at bind time.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.post_photo, "field 'mPhoto'", RadioButton.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.post_record, "field 'mRecord'", RadioButton.class);
    target.mTake = Utils.findRequiredViewAsType(source, R.id.post_take, "field 'mTake'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.post_rg, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mRecord = null;
    target.mTake = null;
    target.mRadioGroup = null;
  }
}
