/*
 * Shows the receipt after a successful withdrawal: the amount and account received as router
 * extras, the current time, and an expected arrival date seven days ahead formatted as month and
 * day.
 */
package com.ixsadex.ixsadex.ui.wallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.time.TimeUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("unused")
@Route(path = "/IXSADEX/WithdrawalSuccessActivity", name = "提现成功")
public class WithdrawalSuccessActivity extends BaseActivity {

    @BindView(R.id.withdrawal_time) public TextView mTime;
    @BindView(R.id.withdrawal_expecttime) public TextView mExpecttime;
    @BindView(R.id.withdrawal_type) public TextView mType;
    @BindView(R.id.withdrawal_account) public TextView mAccount;
    @BindView(R.id.withdrawal_money) public TextView mMoney;

    @Autowired public String money = "";
    /**
     * No default, so it stays null when the extra is missing.
     */
    @Autowired public String account;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection must precede onInitView, which displays money and account.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_withdrawal_success;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mTime.setText(TimeUtils.getNowString());
        mAccount.setText(account);
        mMoney.setText(money);
        // The arrival estimate is always today plus 7 days, inserted into the localized format
        // string.
        mExpecttime.setText(String.format(getResources().getString(R.string.ixsadex_wallet_withdrawal_estimated_arrival_time), getFetureDate(7)));
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void showTitle(CommonTitleBar ctb) {
        super.showTitle(ctb);
        ctb.getCenterTextView().setText(R.string.ixsadex_wallet_withdrawal_detail_title);
    }

    /**
     * 获取几天后的日期
     *
     * @param past
     */
    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so overflowing the day of year rolls into the next year:
        // Dec 28 in a non-leap year is day 362, and 362 + 7 = 369 becomes Jan 4.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        // Uses the default locale and yields text like "01月04日".
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String result = format.format(today);
        return result;
    }
}
