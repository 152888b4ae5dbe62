/*
 * Fills ForgetPwdActivity.phone from the launching intent's "phone" string extra when ARouter
 * injects the activity. It fetches ARouter's SerializationService first. The field becomes null if
 * the intent has no such extra.
 */
package com.ixsadex.ixsadex.ui.user.forgetpwd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdActivity substitute = (ForgetPwdActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
