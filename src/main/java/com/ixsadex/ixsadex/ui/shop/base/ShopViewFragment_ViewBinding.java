/*
 * Binds six required views of the shop view fragment's layout into its fields by ID; nothing here
 * handles clicks. unbind clears those fields and the stored fragment, and a second call throws
 * IllegalStateException.
 */
package com.ixsadex.ixsadex.ui.shop.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class ShopViewFragment_ViewBinding implements Unbinder {
  public ShopViewFragment target;

  @UiThread
  public ShopViewFragment_ViewBinding(ShopViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is not of the stated type.
    // This holds for all six fields, including the two RelativeLayouts.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.shopview_background, "field 'mBackground'", ImageView.class);
    target.mWall = Utils.findRequiredViewAsType(source, R.id.shopview_wall, "field 'mWall'", ImageView.class);
    target.mRoofAwning = Utils.findRequiredViewAsType(source, R.id.shopview_roof_awning, "field 'mRoofAwning'", ImageView.class);
    target.mWindow = Utils.findRequiredViewAsType(source, R.id.shopview_window, "field 'mWindow'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.shopview_content, "field 'mContent'", RelativeLayout.class);
    target.mRootlayout = Utils.findRequiredViewAsType(source, R.id.shopview_rootlayout, "field 'mRootlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopViewFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mWall = null;
    target.mRoofAwning = null;
    target.mWindow = null;
    target.mContent = null;
    target.mRootlayout = null;
  }
}
