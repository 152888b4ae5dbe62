/*
 * Lets the user withdraw wallet balance to a bound account. The balance arrives as a string extra,
 * is handed to the amount field's input filter and is shown as the total. On start the bound
 * account is queried and realName/account are cached. Tapping the account row opens the bind
 * screen, whose result is posted to the bind API and, on success, replaces that cache. Submitting
 * sends the amount with the cached name and account, then routes to the success screen with amount
 * and account.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.wallet.WalletAccountEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.wallet.QuerywalletBindAccountApi;
import com.ixsadex.ixsadex.network.api.wallet.WalletBindAccountApi;
import com.ixsadex.ixsadex.network.api.wallet.WithdrawalApi;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.baselib.utils.filter.CashierInputFilter;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;

@SuppressWarnings("unused")
@Route(path = "/IXSADEX/WalletBalanceWithdrawalActivity", name = "余额提现")
public class WalletBalanceWithdrawalActivity extends BaseActivity {

    @SuppressWarnings("AlibabaConstantFieldShouldBeUpperCase")
    public static final int bindAccountRequestCode = 1;

    /**
     * Filled by ARouter injection in setContentLayout; it can end up null when the launching
     * Intent has no "money" extra, which NumType treats as non-numeric.
     */
    @Autowired public String money = "";

    @BindView(R.id.wallet_balance_withdrawal_content) public EditText mContent;
    @BindView(R.id.wallet_balance_withdrawal_surplus) public TextView mSurplu;
    @BindView(R.id.wallet_balance_withdrawal_alipay_account) public TextView mAlipayAccount;
    @BindView(R.id.wallet_balance_withdrawal_alipay_check) public CheckBox alipayCheck;
    @BindView(R.id.wallet_balance_withdrawal_btn) public TextView mBtn;

    /**
     * Cached bound-account details, set by configureWindow or bindAccount and read by
     * submitWithdrawal; both stay null until one of those requests succeeds.
     */
    public String account, realName;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // onInitView reads money, so the injection has to happen before it.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_wallet_balance_withdrawal;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {


        // A parseable balance such as "12.50" gives the filter 12.5; "", null or any other
        // unparseable text falls back to the filter built without a number.
        if (NumType(money)) {
            double num = Double.parseDouble(money);
            mContent.setFilters(new InputFilter[]{new CashierInputFilter(num)});
        } else {
            mContent.setFilters(new InputFilter[]{new CashierInputFilter()});
        }
        // The raw money string is shown even when it could not be parsed.
        mSurplu.setText(String.format(getResources().getString(R.string.ixsadex_wallet_all_balance), money));


        configureWindow();

        // Checkbox toggles and text edits both re-run the same enable check.
        alipayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> updateSubmitButton());

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

    }

    /**
     * Disables the button first and re-enables it only after every check passes, so each early
     * return leaves it disabled. For example "0.00" parses to 0 and stays disabled, while "5" with
     * the box checked enables it.
     */
    private void updateSubmitButton() {
        mBtn.setEnabled(false);

        if (Verifier.isNull(getTextByView(mContent))) {
            return;
        }
        if (Double.parseDouble(getTextByView(mContent)) == 0) {
            return;
        }

        if (!alipayCheck.isChecked()) {
            return;
        }

        mBtn.setEnabled(true);
    }

    @OnClick({R.id.wallet_balance_withdrawal_alipay_layout, R.id.wallet_balance_withdrawal_all, R.id.wallet_balance_withdrawal_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.wallet_balance_withdrawal_alipay_layout:
                // The bind screen's result comes back to onActivityResult under
                // bindAccountRequestCode.
                ARouter.getInstance().build("/IXSADEX/WalletBindAccountActivity").navigation(this, bindAccountRequestCode);
                break;
            case R.id.wallet_balance_withdrawal_all:
                // Setting the text fires afterTextChanged, so the button state is re-evaluated for
                // the full balance.
                mContent.setText(money);
                break;
            case R.id.wallet_balance_withdrawal_btn:
                // The field text is passed as the parameter that shadows the money field inside
                // submitWithdrawal.
                submitWithdrawal(getTextByView(mContent));
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void showTitle(CommonTitleBar ctb) {
        super.showTitle(ctb);
        ctb.getCenterTextView().setText(R.string.ixsadex_wallet_withdrawal_title);
    }

    /**
     * Acts only on a RESULT_OK reply to the bind request, reading the "name" and "account" extras
     * that WalletBindAccountActivity puts in its result Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == bindAccountRequestCode) {
            String name = data.getStringExtra("name");
            String account = data.getStringExtra("account");
            bindAccount(account, name);
        }
    }

    /**
     * Posts the entered account and name with type 1. On success it shows a tip, masks the name
     * into the label and updates the cache; on failure it shows the server message and keeps the
     * previous cache.
     */
    private void bindAccount(String account, String name) {

        WaitDialog.show(this, "");

        WalletBindAccountApi bindAccountApi = new WalletBindAccountApi();
        bindAccountApi.setAccount(account);
        bindAccountApi.setReal_name(name);
        bindAccountApi.setType(1);
        bindAccountApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object t) {
                TipDialog.show(WalletBalanceWithdrawalActivity.this, R.string.ixsadex_wallet_bind_success, TipDialog.TYPE.SUCCESS);

                if (!TextUtils.isEmpty(name)) {
                    int len = name.length();
                    // Keeps only the last character behind two asterisks: "Alice" has length 5,
                    // substring(4, 5) is "e", giving "**e".
                    String last = "**" + name.substring(len - 1, len);
                    mAlipayAccount.setText(last);
                }

                realName = name;
                WalletBalanceWithdrawalActivity.this.account = account;
            }


            @Override
            public void onFail(String msg) {
                TipDialog.show(WalletBalanceWithdrawalActivity.this, msg, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }

    /**
     * Queries the bound accounts and uses only the first entry; a null or empty list leaves the
     * label and cache untouched.
     */
    private void configureWindow() {
        QuerywalletBindAccountApi accountApi = new QuerywalletBindAccountApi();
        accountApi.setBaseCallBack(new IxsaDexCallBack<List<WalletAccountEntity>>() {
            @Override
            public void onSuccess(List<WalletAccountEntity> list) {
                if (list != null && list.size() > 0) {
                    WalletAccountEntity entity = list.get(0);

                    if (!TextUtils.isEmpty(entity.getReal_name())) {
                        int len = entity.getReal_name().length();
                        String last = "**" + entity.getReal_name().substring(len - 1, len);
                        mAlipayAccount.setText(last);
                    }
                    realName = entity.getReal_name();
                    account = entity.getAccount();
                }
            }
        }).ToHttp();
    }

    /**
     * Sends the cached realName and account with the typed amount. Success navigates to the
     * success screen with that amount and account; failure shows the server message.
     */
    private void submitWithdrawal(String money) {

        WithdrawalApi withdrawalApi = new WithdrawalApi();
        withdrawalApi.setReal_name(realName);
        withdrawalApi.setAccount(account);
        withdrawalApi.setMoney(money);
        withdrawalApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object t) {
                ARouter.getInstance().build("/IXSADEX/WithdrawalSuccessActivity")
                        .withString("money", money)
                        .withString("account", account)
                        .navigation();

            }

            @Override
            public void onFail(String msg) {
                TipDialog.show(WalletBalanceWithdrawalActivity.this, msg, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }

    /**
     * Returns true when Double.parseDouble accepts the string; null and "" throw, and the
     * exception is caught to return false.
     */
    public boolean NumType(String str) {
        try {
            Double.parseDouble(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
