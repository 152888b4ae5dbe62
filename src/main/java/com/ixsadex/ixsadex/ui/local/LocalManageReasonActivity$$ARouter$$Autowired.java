/*
 * Copies the "type" and "addresId" integer extras into the reason activity when ARouter injection
 * runs. A missing extra leaves the field at its prior value, so type stays 0 and addresId stays 0.
 */
package com.ixsadex.ixsadex.ui.local;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocalManageReasonActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocalManageReasonActivity substitute = (LocalManageReasonActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.addresId = substitute.getIntent().getIntExtra("addresId", substitute.addresId);
  }
}
