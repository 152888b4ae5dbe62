/*
 * Binds the fragment's recycler, index bar and hint views from the inflated layout by id, with no
 * click bindings. unbind nulls those fields and may be called only once.
 */
package com.ixsadex.ixsadex.ui.lbs.cityselect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.widget.SideBar.IndexBar.widget.IndexBar;

public class DomesticCitySelectFragment_ViewBinding implements Unbinder {
  public DomesticCitySelectFragment fragment;

  @UiThread
  public DomesticCitySelectFragment_ViewBinding(DomesticCitySelectFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.cityselect_domenstic_recycler, "field 'mRecycler'", RecyclerView.class);
    fragment.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cityselect_domenstic_indexBar, "field 'mIndexBar'", IndexBar.class);
    fragment.mHint = Utils.findRequiredViewAsType(source, R.id.cityselect_domenstic_hint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomesticCitySelectFragment target = fragment;
    // A second unbind throws, because the fragment reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mRecycler = null;
    target.mIndexBar = null;
    target.mHint = null;
  }
}
