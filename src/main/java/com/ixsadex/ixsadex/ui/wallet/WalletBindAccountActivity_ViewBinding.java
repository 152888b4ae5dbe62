/*
 * Finds the account and name inputs and the bind button under a root view and assigns them to the
 * activity. Clicks on the button go to onViewClicked through a debouncing listener. unbind clears
 * the fields and listener and throws IllegalStateException if called twice.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class WalletBindAccountActivity_ViewBinding implements Unbinder {
    public WalletBindAccountActivity target;

    public View bindView;

    @UiThread
    public WalletBindAccountActivity_ViewBinding(WalletBindAccountActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletBindAccountActivity_ViewBinding(final WalletBindAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.wallet_bind_account_account, "field 'mAccount'", EditText.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.wallet_bind_account_name, "field 'mName'", EditText.class);
        // The bind view serves as both field and click target, so it is found once and cast.
        view = Utils.findRequiredView(source, R.id.wallet_bind_account_bind, "field 'mBind' and method 'onViewClicked'");
        target.mBind = Utils.castView(view, R.id.wallet_bind_account_bind, "field 'mBind'", TextView.class);
        bindView = view;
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
        WalletBindAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind fail at the check above.
        this.target = null;

        target.mAccount = null;
        target.mName = null;
        target.mBind = null;

        bindView.setOnClickListener(null);
        bindView = null;
    }
}
