/*
 * Connects TopicListActivity to its layout. It finds the input and list views under a root view
 * and assigns them to the activity's fields. It routes taps on the close view to onViewClicked
 * through a debouncing listener. unbind releases everything and may run only once.
 */
package com.ixsadex.ugc.ui.topic;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ugc.R;

public class TopicListActivity_ViewBinding implements Unbinder {
  public TopicListActivity target;

  public View closeView;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // The window decor view serves as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.topic_list_input, "field 'mInput'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.topic_list_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topic_list_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener ignores taps that follow closely after an earlier one, so finish is
    // not triggered repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mRv = null;

    // Removing the listener stops the close view from keeping a reference to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
