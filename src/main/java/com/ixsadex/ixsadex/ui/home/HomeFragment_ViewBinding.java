/*
 * Connects HomeFragment's bound fields and its click handler to views in the inflated layout. The
 * constructor looks up each required view by id and casts it into the target's field. It gives the
 * trophy and search views debouncing click listeners that both call onViewClicked. unbind reverses
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.ixsadex.ixsadex.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as released.
   */
  public HomeFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View trophyView;

  public View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The trophy view is both a field and a click source, so it is looked up once and used for
    // both; a missing view fails with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.home_title_trophy, "field 'mTrophy' and method 'onViewClicked'");
    target.mTrophy = Utils.castView(view, R.id.home_title_trophy, "field 'mTrophy'", ImageView.class);
    trophyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStatusBar = Utils.findRequiredViewAsType(source, R.id.home_status_bar, "field 'mStatusBar'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.home_title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.home_magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewpager'", ViewPager.class);
    // The search view has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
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
    HomeFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrophy = null;
    target.mStatusBar = null;
    target.mTitleBar = null;
    target.mMagicIndicator = null;
    target.mViewpager = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    trophyView.setOnClickListener(null);
    trophyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
