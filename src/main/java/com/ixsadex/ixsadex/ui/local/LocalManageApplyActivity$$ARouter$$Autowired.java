/*
 * Fills in the apply activity's route argument. When ARouter injection runs, inject reads the
 * "addresId" integer extra into the field of the same name. If the extra is absent, the field
 * keeps its current value.
 */
package com.ixsadex.ixsadex.ui.local;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocalManageApplyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocalManageApplyActivity substitute = (LocalManageApplyActivity)target;
    substitute.addresId = substitute.getIntent().getIntExtra("addresId", substitute.addresId);
  }
}
