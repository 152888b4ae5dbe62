/*
 * Binds the record fragment's views. The constructor looks each view up by ID in the given root,
 * stores it in the fragment's fields and attaches debounced click listeners, and unbind undoes all
 * of it. Delete and complete route clicks to onRecordViewClicked, while the close, reversal,
 * torch, beauty and filter buttons route to onViewClicked and have no field on the fragment. The
 * binder keeps the fragment and each clickable view so unbind can detach their listeners, and
 * unbind must run only once, after the constructor.
 */
package com.ixsadex.ixsadex.ui.post.ugc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.widget.ugc.AspectRatioView;
import com.ixsadex.ixsadex.widget.ugc.ComposeRecordBtn;
import com.ixsadex.ixsadex.widget.ugc.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class UGCVideoRecordFragment_ViewBinding implements Unbinder {
  private UGCVideoRecordFragment target;

  private View deleteButton;
  private View completeButton;

  private View closeButton;
  private View reversalButton;
  private View torchButton;
  private View beautyButton;
  private View filterButton;

  /**
   * Each required lookup throws if the ID is missing from source or the view has the wrong type,
   * so a layout that drops one of these views fails here at bind time. The quoted strings only
   * name the field or method for that error message.
   */
  @UiThread
  public UGCVideoRecordFragment_ViewBinding(final UGCVideoRecordFragment target, View source) {
    this.target = target;

    target.mViewRoot = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_videoroot, "field 'mViewRoot'", FrameLayout.class);
    target.mVideoview = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_videoview, "field 'mVideoview'", TXCloudVideoView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_tool, "field 'mToolLayout'", RelativeLayout.class);
    target.mToolAspectratio = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_tool_aspectratio, "field 'mToolAspectratio'", AspectRatioView.class);
    target.mRecordProgressView = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_record_progress_view, "field 'mRecordProgressView'", RecordProgressView.class);
    target.mRecordComposerecord = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_record_composerecord, "field 'mRecordComposerecord'", ComposeRecordBtn.class);
    target.mProgressTime = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_record_progress_time, "field 'mProgressTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ugc_videorecord_record_delete, "field 'mRecordDelete' and method 'onRecordViewClicked'");
    target.mRecordDelete = Utils.castView(view, R.id.ugc_videorecord_record_delete, "field 'mRecordDelete'", ImageView.class);
    deleteButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not reach the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ugc_videorecord_record_complete, "field 'mRecordComplete' and method 'onRecordViewClicked'");
    target.mRecordComplete = Utils.castView(view, R.id.ugc_videorecord_record_complete, "field 'mRecordComplete'", ImageView.class);
    completeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordViewClicked(p0);
      }
    });
    target.mPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.ugc_videorecord_record_photo_recycler, "field 'mPhotoRecycler'", RecyclerView.class);
    // The five tool buttons have no fragment field; their views are kept only in this binder so
    // that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.ugc_videorecord_tool_close, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ugc_videorecord_tool_reversal, "method 'onViewClicked'");
    reversalButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ugc_videorecord_tool_torch, "method 'onViewClicked'");
    torchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ugc_videorecord_tool_beauty, "method 'onViewClicked'");
    beautyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ugc_videorecord_tool_filter, "method 'onViewClicked'");
    filterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UGCVideoRecordFragment target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the bound views once the binding is
    // released.
    target.mViewRoot = null;
    target.mVideoview = null;
    target.mToolLayout = null;
    target.mToolAspectratio = null;
    target.mRecordProgressView = null;
    target.mRecordComposerecord = null;
    target.mProgressTime = null;
    target.mRecordDelete = null;
    target.mRecordComplete = null;
    target.mPhotoRecycler = null;

    // Each listener captures the fragment, so removing them breaks the link from the views back to
    // it; these fields are always set by the constructor, so none is null here on the first call.
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    completeButton.setOnClickListener(null);
    completeButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    reversalButton.setOnClickListener(null);
    reversalButton = null;
    torchButton.setOnClickListener(null);
    torchButton = null;
    beautyButton.setOnClickListener(null);
    beautyButton = null;
    filterButton.setOnClickListener(null);
    filterButton = null;
  }
}
