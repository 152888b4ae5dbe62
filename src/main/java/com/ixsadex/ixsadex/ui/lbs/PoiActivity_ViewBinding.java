/*
 * Binds PoiActivity's input field and list by view id, and routes the close button to
 * onViewClicked through a debouncing click listener. The one-argument constructor uses the
 * window's decor view as the lookup root. unbind nulls the bound fields and detaches the listener;
 * a second call throws.
 */
package com.ixsadex.ixsadex.ui.lbs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class PoiActivity_ViewBinding implements Unbinder {
  public PoiActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  public View closeView;

  @UiThread
  public PoiActivity_ViewBinding(PoiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiActivity_ViewBinding(final PoiActivity target, View source) {
    this.target = target;

    target.mInput = Utils.findRequiredViewAsType(source, R.id.poisearch_input, "field 'mInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.poisearch_recycler, "field 'recyclerView'", RecyclerView.class);
    closeView = Utils.findRequiredView(source, R.id.poisearch_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiActivity target= this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
