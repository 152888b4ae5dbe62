/*
 * Binds UGCBGMSelectActivity's views by id. The search field, indicator and pager are looked up
 * with type checks. The music and collect buttons get debounced click listeners that call
 * onViewClicked. The one-argument constructor binds against the window's decor view. unbind clears
 * the view fields and listeners, and a second call throws IllegalStateException.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ugc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UGCBGMSelectActivity_ViewBinding implements Unbinder {
  public UGCBGMSelectActivity target;

  public View musicView;

  public View collectView;

  @UiThread
  public UGCBGMSelectActivity_ViewBinding(UGCBGMSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UGCBGMSelectActivity_ViewBinding(final UGCBGMSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the given field
    // text appears in the message.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.bgmselect_search, "field 'mSearch'", EditText.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.bgmselect_magicindicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.bgmselect_viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bgmselect_music, "method 'onViewClicked'");
    musicView = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgmselect_collect, "method 'onViewClicked'");
    collectView = view;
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
    UGCBGMSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.mSearch = null;
    target.mIndicator = null;
    target.mViewpager = null;

    // Listeners are removed so the views no longer hold references to the activity.
    musicView.setOnClickListener(null);
    musicView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
