/*
 * Binds TopicPageActivity's annotated view fields to views found by id under a root, sends clicks
 * on the like button and the FAB to onViewClicked, and reverses all of this in unbind. The
 * one-argument constructor searches the activity's decor view. Every id is required, so if the
 * layout lacks any of them, construction throws.
 */
package com.ixsadex.ixsadex.ui.page.topic;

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

public class TopicPageActivity_ViewBinding implements Unbinder {
  public TopicPageActivity target;

  public View viewLike;

  public View viewFab;

  @UiThread
  public TopicPageActivity_ViewBinding(TopicPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicPageActivity_ViewBinding(final TopicPageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.page_topic_title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.page_topic_desc, "field 'mDesc'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.page_topic_count, "field 'mCount'", TextView.class);
    // The like view is both the mLike field and a click source, so it is found once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.page_topic_like, "field 'mLike' and method 'onViewClicked'");
    target.mLike = Utils.castView(view, R.id.page_topic_like, "field 'mLike'", TextView.class);
    viewLike = view;
    // The listener is debounced: a second bound click that comes before the first has been handled
    // is dropped, so a double tap does not toggle follow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.page_topic_magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.page_topic_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.page_topic_fab, "method 'onViewClicked'");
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
    TopicPageActivity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDesc = null;
    target.mCount = null;
    target.mLike = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Listeners are detached because each one refers back to the activity.
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
