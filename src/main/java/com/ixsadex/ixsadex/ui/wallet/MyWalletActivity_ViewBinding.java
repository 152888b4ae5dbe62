/*
 * Butter Knife binding for MyWalletActivity. It stores the balance TextView in mMoney and attaches
 * a debounced click listener on the withdrawal view that calls onViewClicked. unbind clears both
 * and throws if called twice.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  public View withdrawalView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.my_wallet_money, "field 'mMoney'", TextView.class);
    // The withdrawal view is only looked up for its click and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.my_wallet_money_withdrawal, "method 'onViewClicked'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;

    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
  }
}
