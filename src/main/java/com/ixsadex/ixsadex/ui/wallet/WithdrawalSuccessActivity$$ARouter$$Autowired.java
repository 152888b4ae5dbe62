/*
 * Copies the "money" and "account" string extras from the launching Intent into the success
 * activity's fields, after fetching the router's SerializationService; the activity runs this
 * through ARouter's inject call.
 */
package com.ixsadex.ixsadex.ui.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawalSuccessActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawalSuccessActivity substitute = (WithdrawalSuccessActivity)target;
    // Absent extras yield null, replacing money's "" default.
    substitute.money = substitute.getIntent().getStringExtra("money");
    substitute.account = substitute.getIntent().getStringExtra("account");
  }
}
