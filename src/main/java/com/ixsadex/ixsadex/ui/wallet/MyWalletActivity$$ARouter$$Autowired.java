/*
 * Fills MyWalletActivity.money from the launching intent's "money" string extra when ARouter
 * injects the activity. It fetches ARouter's SerializationService first. The field becomes null if
 * the extra is missing.
 */
package com.ixsadex.ixsadex.ui.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyWalletActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyWalletActivity substitute = (MyWalletActivity)target;
    substitute.money = substitute.getIntent().getStringExtra("money");
  }
}
