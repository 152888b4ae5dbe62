/*
 * Collects an account and a real name. The bind button is toggled after each edit from
 * onViewTextEmpty on both fields. After the user confirms in a dialog, the screen returns the
 * values as "name" and "account" extras with RESULT_OK and finishes. It makes no network call;
 * WalletBalanceWithdrawalActivity posts the returned values.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.kongzue.dialog.v3.MessageDialog;

@Route(path = "/IXSADEX/WalletBindAccountActivity", name = "钱包-添加账户")
public class WalletBindAccountActivity extends BaseActivity {

    @BindView(R.id.wallet_bind_account_account) public EditText mAccount;
    @BindView(R.id.wallet_bind_account_name) public EditText mName;
    @BindView(R.id.wallet_bind_account_bind) public TextView mBind;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_wallet_bind_account;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // One shared watcher on both fields means an edit to either re-evaluates both.
        mAccount.addTextChangedListener(textWatcher);
        mName.addTextChangedListener(textWatcher);
    }

    @Override
    public void onInitData() {

    }


    @Override
    public void showTitle(CommonTitleBar ctb) {
        super.showTitle(ctb);
        ctb.getCenterTextView().setText(R.string.ixsadex_wallet_bind_title);
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.wallet_bind_account_bind)
    public void onViewClicked() {

        // Only the OK button produces a result; the other button leaves the form open for
        // re-entry.
        MessageDialog.show(this, "提示", "请再次确认账户账户和姓名是否正确!",
                "账户和姓名正确", "重新填写")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    Intent intent = new Intent();
                    intent.putExtra("name", getTextByView(mName));
                    intent.putExtra("account", getTextByView(mAccount));
                    // These extra keys must match the ones read in
                    // WalletBalanceWithdrawalActivity.onActivityResult.
                    setResult(RESULT_OK, intent);
                    finish();
                    return false;
                });

    }

    /**
     * Built as a field initializer, so it already exists when onInitView attaches it.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (onViewTextEmpty(mAccount, mName)) {
                mBind.setEnabled(false);
                return;
            }
            mBind.setEnabled(true);
        }
    };
}
