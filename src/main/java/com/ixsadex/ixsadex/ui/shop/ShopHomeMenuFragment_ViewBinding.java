/*
 * Wires the shop home menu fragment to its layout. The constructor looks up six required views and
 * stores them in the fragment's fields. It then gives four menu entries debounced click listeners,
 * and all four forward the tapped view to the fragment's onViewClicked. Those four views are also
 * kept here so that unbind can detach their listeners. unbind must run once after construction: it
 * nulls the fragment's fields, the listeners and the kept views, and a second call throws
 * IllegalStateException.
 */
package com.ixsadex.ixsadex.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.widget.layout.LeverButton;

public class ShopHomeMenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  public ShopHomeMenuFragment target;

  /**
   * Kept only so that unbind can remove this entry's listener. All four entries call the same
   * onViewClicked with the tapped view, so the fragment tells them apart by that view.
   */
  public View ruleView;

  public View experienceView;

  public View exteriorView;

  public View taskView;

  @UiThread
  public ShopHomeMenuFragment_ViewBinding(final ShopHomeMenuFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the ID is absent from source or the view has
    // another type. The layout and these field types must therefore stay in step.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.shop_home_user_image, "field 'mImage'", ImageView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.shop_home_user_frame, "field 'mFrame'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.shop_home_user_name, "field 'mName'", TextView.class);
    target.mUserLever = Utils.findRequiredViewAsType(source, R.id.shop_home_user_lever, "field 'mUserLever'", LeverButton.class);
    target.mUserProgress = Utils.findRequiredViewAsType(source, R.id.shop_home_user_progress, "field 'mUserProgress'", ProgressBar.class);
    target.mUserProgressDesc = Utils.findRequiredViewAsType(source, R.id.shop_home_user_progress_desc, "field 'mUserProgressDesc'", TextView.class);
    // The description string only appears in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.shop_home_menu_rule, "method 'onViewClicked'");
    ruleView = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home_menu_experience, "method 'onViewClicked'");
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home_menu_exterior, "method 'onViewClicked'");
    exteriorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home_menu_task, "method 'onViewClicked'");
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeMenuFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mFrame = null;
    target.mName = null;
    target.mUserLever = null;
    target.mUserProgress = null;
    target.mUserProgressDesc = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer calls into the fragment.
    ruleView.setOnClickListener(null);
    ruleView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    exteriorView.setOnClickListener(null);
    exteriorView = null;
    taskView.setOnClickListener(null);
    taskView = null;
  }
}
