/*
 * Wallet screen that displays a balance string received through the "money" intent extra. A
 * title-bar text menu opens the funding-details route. The withdrawal button opens the withdrawal
 * route and forwards the same money string.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

@Route(name = "我的钱包", path = "/IXSADEX/MyWalletActivity")
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.my_wallet_money)
    public TextView mMoney;

    @Autowired
    public String money;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection here sets money before onInitView displays it.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_my_wallet;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_wallet_mywallet_title);
        addTextMenu(getResources().getString(R.string.ixsadex_wallet_funding_details), R.color.ixsadex_wallet_my_wallet_menu_font, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/IXSADEX/MyWalletDataActivity").navigation();
            }
        });
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Shows the string as received, prefixed with "¥". A missing extra displays "¥null"
        // through string concatenation.
        mMoney.setText("¥" + money);
    }

    @OnClick(R.id.my_wallet_money_withdrawal)
    public void onViewClicked() {
        // Forwards the balance unchanged under the same "money" key, so the next screen's injector
        // can read it.
        ARouter.getInstance().build("/IXSADEX/WalletBalanceWithdrawalActivity")
                .withString("money", money)
                .navigation();
    }
}
