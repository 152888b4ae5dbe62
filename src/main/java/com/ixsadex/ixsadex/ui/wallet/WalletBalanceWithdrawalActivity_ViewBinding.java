/*
 * Finds the withdrawal screen's views under a root view, stores them in the activity's fields and
 * routes clicks on the submit button, the "all" control and the account row to onViewClicked
 * through debouncing listeners. The clickable views are kept so unbind can detach their listeners.
 * unbind clears every field and may run only once; a second call throws IllegalStateException.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class WalletBalanceWithdrawalActivity_ViewBinding implements Unbinder {
    public WalletBalanceWithdrawalActivity target;

    public View btnView;

    public View allView;

    public View alipayLayoutView;

    @UiThread
    public WalletBalanceWithdrawalActivity_ViewBinding(WalletBalanceWithdrawalActivity target) {
        // Without an explicit root, views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletBalanceWithdrawalActivity_ViewBinding(final WalletBalanceWithdrawalActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // class, so layout changes must keep these ids and types.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.wallet_balance_withdrawal_content, "field 'mContent'", EditText.class);
        target.mSurplu = Utils.findRequiredViewAsType(source, R.id.wallet_balance_withdrawal_surplus, "field 'mSurplu'", TextView.class);
        target.mAlipayAccount = Utils.findRequiredViewAsType(source, R.id.wallet_balance_withdrawal_alipay_account, "field 'mAlipayAccount'", TextView.class);
        target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.wallet_balance_withdrawal_alipay_check, "field 'alipayCheck'", CheckBox.class);
        // The submit view is both a field and a click target, so it is found once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.wallet_balance_withdrawal_btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.wallet_balance_withdrawal_btn, "field 'mBtn'", TextView.class);
        btnView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_balance_withdrawal_all, "method 'onViewClicked'");
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_balance_withdrawal_alipay_layout, "method 'onViewClicked'");
        alipayLayoutView = view;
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
        WalletBalanceWithdrawalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.mContent = null;
        target.mSurplu = null;
        target.mAlipayAccount = null;
        target.alipayCheck = null;
        target.mBtn = null;

        // Listeners are removed so the retained views no longer call into the activity.
        btnView.setOnClickListener(null);
        btnView = null;
        allView.setOnClickListener(null);
        allView = null;
        alipayLayoutView.setOnClickListener(null);
        alipayLayoutView = null;
    }
}
