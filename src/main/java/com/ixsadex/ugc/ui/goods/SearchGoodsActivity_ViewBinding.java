/*
 * Connects SearchGoodsActivity's annotated view fields and its onViewClicked handler to the views
 * under a root view, and undoes this on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The two-argument constructor looks up each id, casts the view
 * to the field's type, stores it in the target, and wires the close and history-clear views to
 * onViewClicked. unbind may be called only once after construction.
 */
package com.ixsadex.ugc.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.ixsadex.ugc.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  public SearchGoodsActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners set on them.
   */
  public View historyClearView;

  public View closeView;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if a layout is missing one of these ids or holds a view of another
    // type, binding fails here, and the quoted text names the field in that error.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.searchgoods_input, "field 'mContent'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.searchgoods_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.searchgoods_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.searchgoods_history_clear, "field 'mHistoryClear' and method 'onViewClicked'");
    target.mHistoryClear = Utils.castView(view, R.id.searchgoods_history_clear, "field 'mHistoryClear'", TextView.class);
    historyClearView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive too close together before
    // passing the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHistoryTagflow = Utils.findRequiredViewAsType(source, R.id.searchgoods_history_tagflow, "field 'mHistoryTagflow'", TagFlowLayout.class);
    target.mHotTagflow = Utils.findRequiredViewAsType(source, R.id.searchgoods_hot_tagflow, "field 'mHotTagflow'", TagFlowLayout.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.searchgoods_hot_layout, "field 'mHotLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchgoods_close, "method 'onViewClicked'");
    closeView = view;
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
    SearchGoodsActivity target = this.target;
    // A second call throws, because target is nulled on the first. The fields are then nulled so
    // the activity no longer holds the views, and the listeners are removed so the views no longer
    // hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mRecycler = null;
    target.mSearchLayout = null;
    target.mHistoryLayout = null;
    target.mHistoryClear = null;
    target.mHistoryTagflow = null;
    target.mHotTagflow = null;
    target.mHotLayout = null;

    historyClearView.setOnClickListener(null);
    historyClearView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
