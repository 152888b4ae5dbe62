/*
 * Binds TagSearchByTypeActivity's layout views to its fields and routes clicks on the content text
 * view and the close view to onViewClicked through debouncing listeners. The references to both
 * clicked views are kept so unbind can detach their listeners. unbind also nulls the activity
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.ixsadex.ugc.ui.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ugc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TagSearchByTypeActivity_ViewBinding implements Unbinder {
  private TagSearchByTypeActivity target;

  private View contentView;

  private View closeView;

  @UiThread
  public TagSearchByTypeActivity_ViewBinding(TagSearchByTypeActivity target) {
    // With no explicit root, views are searched under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagSearchByTypeActivity_ViewBinding(final TagSearchByTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
    // layout must contain every bound id.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tag_searchbytype_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.tag_searchbytype_viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tag_searchbytype_content, "field 'mContent' and method 'onViewClicked'");
    target.mContent = Utils.castView(view, R.id.tag_searchbytype_content, "field 'mContent'", TextView.class);
    // Kept only so unbind can remove this listener later.
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_searchbytype_close, "method 'onViewClicked'");
    closeView = view;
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
    TagSearchByTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mIndicator = null;
    target.mViewpager = null;
    target.mContent = null;

    contentView.setOnClickListener(null);
    contentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
