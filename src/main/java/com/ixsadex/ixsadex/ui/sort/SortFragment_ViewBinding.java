/*
 * Connects SortFragment's fields and click handler to its layout: it looks up the trophy image,
 * status bar spacer, tab strip and pager by id, and routes clicks on the trophy and search views
 * to onViewClicked. unbind clears the fields and removes the two click listeners.
 */
package com.ixsadex.ixsadex.ui.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners; the search view
   * has no field in the fragment.
   */
  private View trophyView;

  private View searchView;

  @UiThread
  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    View view;
    // The trophy view is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.homesort_title_trophy, "field 'mTrophy' and method 'onViewClicked'");
    target.mTrophy = Utils.castView(view, R.id.homesort_title_trophy, "field 'mTrophy'", ImageView.class);
    trophyView = view;
    // DebouncingOnClickListener hands each accepted click to doClick, which forwards the clicked
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mStatusBar = Utils.findRequiredViewAsType(source, R.id.sort_status_bar, "field 'mStatusBar'", LinearLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.sort_magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.sort_viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.homesort_title_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrophy = null;
    target.mStatusBar = null;
    target.mMagicIndicator = null;
    target.mViewpager = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold.
    trophyView.setOnClickListener(null);
    trophyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
