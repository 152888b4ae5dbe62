/*
 * Butter Knife binding for ForgetPwdActivity. The constructor finds each bound view under the
 * source view by id, casts it, and stores it in the activity's fields. It also attaches debounced
 * click listeners to the countdown, "not received" and Next views, all routing to onViewClicked.
 * unbind nulls those fields, removes the listeners and marks the binding as cleared, so a second
 * unbind throws.
 */
package com.ixsadex.ixsadex.ui.user.forgetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity target;

  public View countdownView;

  public View notreceiveView;

  public View nextView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is absent from the layout or the view has
    // another type.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.forgetpwd_tip, "field 'mTip'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.forgetpwd_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpwd_countdown, "field 'mCountdown' and method 'onViewClicked'");
    target.mCountdown = Utils.castView(view, R.id.forgetpwd_countdown, "field 'mCountdown'", TextView.class);
    // The view is kept so that unbind can remove the click listener it attaches next.
    countdownView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which receives the clicked view to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCodelayout = Utils.findRequiredViewAsType(source, R.id.forgetpwd_codelayout, "field 'mCodelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forgetpwd_notreceive, "field 'mNotreceive' and method 'onViewClicked'");
    target.mNotreceive = Utils.castView(view, R.id.forgetpwd_notreceive, "field 'mNotreceive'", TextView.class);
    notreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNewpwd = Utils.findRequiredViewAsType(source, R.id.forgetpwd_newpwd, "field 'mNewpwd'", EditText.class);
    target.mEye = Utils.findRequiredViewAsType(source, R.id.forgetpwd_eye, "field 'mEye'", CheckBox.class);
    target.mPwdlayout = Utils.findRequiredViewAsType(source, R.id.forgetpwd_pwdlayout, "field 'mPwdlayout'", LinearLayout.class);
    target.mPwdtip = Utils.findRequiredViewAsType(source, R.id.forgetpwd_pwdtip, "field 'mPwdtip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgetpwd_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.forgetpwd_next, "field 'mNext'", Button.class);
    nextView = view;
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
    ForgetPwdActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mCode = null;
    target.mCountdown = null;
    target.mCodelayout = null;
    target.mNotreceive = null;
    target.mNewpwd = null;
    target.mEye = null;
    target.mPwdlayout = null;
    target.mPwdtip = null;
    target.mNext = null;

    // Removing the listeners drops the anonymous listeners that capture the activity.
    countdownView.setOnClickListener(null);
    countdownView = null;
    notreceiveView.setOnClickListener(null);
    notreceiveView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
