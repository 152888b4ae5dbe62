/*
 * Binds the activity's indicator and pager fields by view id and routes clicks on the back and
 * search views to onViewClicked. Each click listener is a debouncing listener. unbind clears the
 * fields and listeners and can run only once.
 */
package com.ixsadex.ixsadex.ui.lbs.cityselect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CitySelectActivity_ViewBinding implements Unbinder {
  public CitySelectActivity activity;

  public View backView;

  public View searchView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // The window's decor view is the root under which every bound id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type, so a layout change fails at bind time.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.cityselect_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cityselect_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cityselect_back, "method 'onViewClicked'");
    backView = view;
    // Both views share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityselect_search, "method 'onViewClicked'");
    searchView = view;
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
    CitySelectActivity target = activity;
    // A second unbind throws, because activity is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mIndicator = null;
    target.mViewPager = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through the listener.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
