/*
 * Finds the success screen's five text views under a root view and assigns them to the activity's
 * fields. There are no click bindings. unbind nulls every field and throws IllegalStateException
 * on a second call.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class WithdrawalSuccessActivity_ViewBinding implements Unbinder {
    public WithdrawalSuccessActivity target;

    @UiThread
    public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target, View source) {
        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, R.id.withdrawal_time, "field 'mTime'", TextView.class);
        target.mExpecttime = Utils.findRequiredViewAsType(source, R.id.withdrawal_expecttime, "field 'mExpecttime'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.withdrawal_type, "field 'mType'", TextView.class);
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.withdrawal_account, "field 'mAccount'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.withdrawal_money, "field 'mMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.mTime = null;
        target.mExpecttime = null;
        target.mType = null;
        target.mAccount = null;
        target.mMoney = null;
    }
}
