/*
 * Connects LocationPageActivity's view fields to views found by id under a root view, sends four
 * clickable views to the activity's onViewClicked, and undoes all of it in unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument form
 * takes any root. ButterKnife's Utils throws if an id is absent or its view has the wrong type, so
 * the layout must contain every id used here. The four click views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.ixsadex.ixsadex.ui.page.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.utils.FolderTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LocationPageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public LocationPageActivity target;

  public View viewBtnOne;

  public View viewBtnTwo;

  public View viewPraiseLayout;

  public View viewFab;

  @UiThread
  public LocationPageActivity_ViewBinding(LocationPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPageActivity_ViewBinding(final LocationPageActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.ixsadex_layout_page_location_root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.locationpage_head_image, "field 'mHeadImage'", ImageView.class);
    target.mHeadPraise = Utils.findRequiredViewAsType(source, R.id.locationpage_head_praise, "field 'mHeadPraise'", TextView.class);
    target.mHeadInfo = Utils.findRequiredViewAsType(source, R.id.locationpage_head_info, "field 'mHeadInfo'", TextView.class);
    target.mHeadSignature = Utils.findRequiredViewAsType(source, R.id.locationpage_head_signature, "field 'mHeadSignature'", FolderTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.locationpage_magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.locationpage_viewpager, "field 'mViewPager'", ViewPager.class);
    // Buttons one and two are both a field on the activity and a click source. The view is found
    // once, cast for the field, kept for unbind and given a listener, and the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.locationpage_head_btnone, "field 'mBtnOne' and method 'onViewClicked'");
    target.mBtnOne = Utils.castView(view, R.id.locationpage_head_btnone, "field 'mBtnOne'", TextView.class);
    viewBtnOne = view;
    // A click that arrives while another debounced click is still pending is dropped, so a quick
    // double tap reaches onViewClicked once. The activity tells the four sources apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationpage_head_btntwo, "field 'mBtnTwo' and method 'onViewClicked'");
    target.mBtnTwo = Utils.castView(view, R.id.locationpage_head_btntwo, "field 'mBtnTwo'", TextView.class);
    viewBtnTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The praise layout and the FAB have no field on the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.locationpage_head_praiselayout, "method 'onViewClicked'");
    viewPraiseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_location_fab, "method 'onViewClicked'");
    viewFab = view;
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
    LocationPageActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to the old views.
    target.mRootLayout = null;
    target.mHeadImage = null;
    target.mHeadPraise = null;
    target.mHeadInfo = null;
    target.mHeadSignature = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mBtnOne = null;
    target.mBtnTwo = null;

    // Each listener is removed because the anonymous listener keeps a reference to the activity.
    viewBtnOne.setOnClickListener(null);
    viewBtnOne = null;
    viewBtnTwo.setOnClickListener(null);
    viewBtnTwo = null;
    viewPraiseLayout.setOnClickListener(null);
    viewPraiseLayout = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
