/*
 * Finds the required views in the given root, stores two of them in the activity's fields, and
 * sends the custom-time and confirm clicks to onViewClicked. unbind must be called at most once; a
 * second call throws IllegalStateException. The one-argument constructor uses the window's decor
 * view as the root, so the activity's content must already be set.
 */
package com.ixsadex.im.ui.chat.manage;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.im.R;

/**
 * Binds the layout's views to the activity's fields and routes the custom-time and confirm clicks
 * to onViewClicked. unbind undoes both.
 */
public class GroupSilenceActivity_ViewBinding implements Unbinder {
  private GroupSilenceActivity target;

  private View customizeView;

  private View determineView;

  @UiThread
  public GroupSilenceActivity_ViewBinding(GroupSilenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSilenceActivity_ViewBinding(final GroupSilenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout, so a layout that drops this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.group_silence_customize, "field 'mCustomize' and method 'onViewClicked'");
    target.mCustomize = Utils.castView(view, R.id.group_silence_customize, "field 'mCustomize'", TextView.class);
    customizeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. Both views call the same
    // onViewClicked, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group_silence_group, "field 'mGroup'", RadioGroup.class);
    // The confirm view has no field in the activity, so it is kept only here, for unbind to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.group_silence_determine, "method 'onViewClicked'");
    determineView = view;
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
    GroupSilenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind call hits the check above and fails at once.
    this.target = null;

    target.mCustomize = null;
    target.mGroup = null;

    customizeView.setOnClickListener(null);
    customizeView = null;
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
