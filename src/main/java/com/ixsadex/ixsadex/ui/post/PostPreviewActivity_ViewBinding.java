/*
 * Binds the post preview screen's recyclers, text fields and click targets from a view tree into
 * PostPreviewActivity's fields. The constructor looks up every view up front; a missing id or
 * wrong type throws then. Five views get debounced click listeners that forward to the activity's
 * onViewClicked. unbind, allowed once, clears the fields, detaches those listeners and drops the
 * stored views.
 */
package com.ixsadex.ixsadex.ui.post;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.sunhapper.x.spedit.view.SpXEditText;

public class PostPreviewActivity_ViewBinding implements Unbinder {
  public PostPreviewActivity target;

  /**
   * The stored click views exist only so unbind can detach the listeners that capture the
   * activity.
   */
  public View mVideoView;

  public View mTopicTipView;

  public View mPoiView;

  public View spGoodsView;

  public View spAitView;

  @UiThread
  public PostPreviewActivity_ViewBinding(PostPreviewActivity target) {
    // With no view given, the window's decor view is searched, so any id in the activity's layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPreviewActivity_ViewBinding(final PostPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.post_preview_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.post_preview_video, "field 'mVideo' and method 'onViewClicked'");
    target.mVideo = Utils.castView(view, R.id.post_preview_video, "field 'mVideo'", ImageView.class);
    mVideoView = view;
    // Debouncing drops a second click that arrives before the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.post_preview_goodsrecycler, "field 'mGoodsRecycler'", RecyclerView.class);
    target.mTopicRecycler = Utils.findRequiredViewAsType(source, R.id.post_preview_topic, "field 'mTopicRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.post_preview_topic_tip, "field 'mTopicTip' and method 'onViewClicked'");
    target.mTopicTip = Utils.castView(view, R.id.post_preview_topic_tip, "field 'mTopicTip'", TextView.class);
    mTopicTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_preview_poi, "field 'mPoi' and method 'onViewClicked'");
    target.mPoi = Utils.castView(view, R.id.post_preview_poi, "field 'mPoi'", TextView.class);
    mPoiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other targets, this one calls the no-argument onViewClicked overload, so the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.post_preview_title, "field 'mTitle'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.post_preview_content, "field 'mContent'", SpXEditText.class);
    // The goods and mention views are bound only for clicks, with no activity field. The activity
    // therefore tells them apart by the view id it receives.
    view = Utils.findRequiredView(source, R.id.post_preview_sp_goods, "method 'onViewClicked'");
    spGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_preview_sp_ait, "method 'onViewClicked'");
    spAitView = view;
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
    PostPreviewActivity target = this.target;
    // The target is read and cleared first, so a repeated unbind fails here before touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mVideo = null;
    target.mGoodsRecycler = null;
    target.mTopicRecycler = null;
    target.mTopicTip = null;
    target.mPoi = null;
    target.mTitle = null;
    target.mContent = null;

    // Detaching each listener releases the captured activity even if the view outlives it.
    mVideoView.setOnClickListener(null);
    mVideoView = null;
    mTopicTipView.setOnClickListener(null);
    mTopicTipView = null;
    mPoiView.setOnClickListener(null);
    mPoiView = null;
    spGoodsView.setOnClickListener(null);
    spGoodsView = null;
    spAitView.setOnClickListener(null);
    spAitView = null;
  }
}
