/*
 * Wires DecorationShopFragment to its layout. The constructor puts the indicator, the pager, the
 * time label and the save button into the fragment's fields. It also gives the save and close
 * views debounced click listeners that both call the fragment's onViewClicked. Those two views are
 * kept so that unbind can remove their listeners; unbind also nulls the four fields, and a second
 * call throws IllegalStateException.
 */
package com.ixsadex.ixsadex.ui.shop.decoration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DecorationShopFragment_ViewBinding implements Unbinder {
  public DecorationShopFragment target;

  public View saveView;

  public View closeView;

  @UiThread
  public DecorationShopFragment_ViewBinding(final DecorationShopFragment target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.decorationshop_magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.decorationshop_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.decorationshop_time, "field 'mTime'", TextView.class);
    // The save view is both a field and a click target. It is looked up once and then cast to
    // TextView, and a wrong type throws.
    view = Utils.findRequiredView(source, R.id.decorationshop_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.decorationshop_save, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close control has no field; its reference is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.decorationshop_close, "method 'onViewClicked'");
    closeView = view;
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
    DecorationShopFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTime = null;
    target.mSave = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
