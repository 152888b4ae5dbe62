/*
 * Copies the "money" string extra from the target activity's launching Intent into its money
 * field, after fetching the router's SerializationService; the activity triggers this through
 * ARouter's inject call.
 */
package com.ixsadex.ixsadex.ui.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WalletBalanceWithdrawalActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletBalanceWithdrawalActivity substitute = (WalletBalanceWithdrawalActivity)target;
    // getStringExtra returns null when the extra is absent, which replaces the field's "" default.
    substitute.money = substitute.getIntent().getStringExtra("money");
  }
}
