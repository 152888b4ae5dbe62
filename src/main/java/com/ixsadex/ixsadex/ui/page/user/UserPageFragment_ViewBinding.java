/*
 * Looks up the user page's header, tab and pager views in a given root view and stores them in the
 * fragment's fields. It also routes clicks from nine of those views to the fragment's single
 * onViewClicked handler. The constructor does all lookups and listener wiring at once. Any missing
 * id or wrong view type throws at bind time, before the fragment uses the fields. unbind reverses
 * this exactly once: it clears the fragment's fields, detaches every listener and drops the stored
 * views.
 */
package com.ixsadex.ixsadex.ui.page.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each instance serves one fragment and one view tree. The listener-bearing views are kept only so
 * unbind can detach their listeners later.
 */
public class UserPageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  public UserPageFragment target;

  /**
   * The fields below hold each clickable view, so unbind can remove the listener that still
   * captures the fragment.
   */
  public View headImageView;

  public View headBtnoneView;

  public View headBtntwoView;

  public View settingView;

  public View attentionLayout;

  public View praiseLayout;

  public View fanLayout;

  public View groupPageView;

  public View craftView;

  @UiThread
  public UserPageFragment_ViewBinding(final UserPageFragment target, View source) {
    this.target = target;

    // Reused for every click target, so each view is read from it right after its lookup.
    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.user_page_title, "field 'mTitleLayout'", RelativeLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.user_page_back, "field 'mBack'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_page_name, "field 'mName'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.ixsadex_layout_page_user_root, "field 'mRootLayout'", CoordinatorLayout.class);
    // The quoted text names the field and method and only appears in the exception thrown when the
    // id is absent. castView then checks that the view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.userpage_head_image, "field 'mHeadImage' and method 'onViewClicked'");
    target.mHeadImage = Utils.castView(view, R.id.userpage_head_image, "field 'mHeadImage'", ImageView.class);
    headImageView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the previous one
    // has finished dispatching. Because of this, a double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls the same handler with the clicked view, so the fragment must
        // tell targets apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mHeadPraise = Utils.findRequiredViewAsType(source, R.id.userpage_head_praise, "field 'mHeadPraise'", TextView.class);
    target.mHeadFan = Utils.findRequiredViewAsType(source, R.id.userpage_head_fan, "field 'mHeadFan'", TextView.class);
    target.mHeadAttention = Utils.findRequiredViewAsType(source, R.id.userpage_head_attention, "field 'mHeadAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userpage_head_btnone, "field 'mHeadBtnone' and method 'onViewClicked'");
    target.mHeadBtnone = Utils.castView(view, R.id.userpage_head_btnone, "field 'mHeadBtnone'", TextView.class);
    headBtnoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userpage_head_btntwo, "field 'mHeadBtntwo' and method 'onViewClicked'");
    target.mHeadBtntwo = Utils.castView(view, R.id.userpage_head_btntwo, "field 'mHeadBtntwo'", TextView.class);
    headBtntwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userpage_head_setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.userpage_head_setting, "field 'mSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadInfo = Utils.findRequiredViewAsType(source, R.id.userpage_head_info, "field 'mHeadInfo'", TextView.class);
    target.mHeadSignature = Utils.findRequiredViewAsType(source, R.id.userpage_head_signature, "field 'mHeadSignature'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.userpage_magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.userpage_viewpager, "field 'mViewPager'", ViewPager.class);
    // The attention, praise, fan, group and craft views are bound for clicks only. No fragment
    // field receives them, so only this class holds them.
    view = Utils.findRequiredView(source, R.id.userpage_head_attentionlayout, "method 'onViewClicked'");
    attentionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userpage_head_praiselayout, "method 'onViewClicked'");
    praiseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userpage_head_fanlayout, "method 'onViewClicked'");
    fanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_page_grouppage, "method 'onViewClicked'");
    groupPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_page_craft, "method 'onViewClicked'");
    craftView = view;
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
    UserPageFragment target = this.target;
    // A second unbind call throws instead of dereferencing the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Dropping these references keeps the fragment from holding on to a destroyed view tree.
    target.mTitleLayout = null;
    target.mBack = null;
    target.mName = null;
    target.mRootLayout = null;
    target.mHeadImage = null;
    target.mHeadPraise = null;
    target.mHeadFan = null;
    target.mHeadAttention = null;
    target.mHeadBtnone = null;
    target.mHeadBtntwo = null;
    target.mSetting = null;
    target.mHeadInfo = null;
    target.mHeadSignature = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Each anonymous listener captured the fragment, so detaching it lets the fragment be released
    // even if the view outlives it.
    headImageView.setOnClickListener(null);
    headImageView = null;
    headBtnoneView.setOnClickListener(null);
    headBtnoneView = null;
    headBtntwoView.setOnClickListener(null);
    headBtntwoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    attentionLayout.setOnClickListener(null);
    attentionLayout = null;
    praiseLayout.setOnClickListener(null);
    praiseLayout = null;
    fanLayout.setOnClickListener(null);
    fanLayout = null;
    groupPageView.setOnClickListener(null);
    groupPageView = null;
    craftView.setOnClickListener(null);
    craftView = null;
  }
}
