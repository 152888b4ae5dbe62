/*
 * Sets the resignation activity's addresId from the integer intent extra of the same name when
 * ARouter injection runs. If the extra is absent, the field keeps its current value, 0 by default.
 */
package com.ixsadex.ixsadex.ui.local;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocalManageResignationActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocalManageResignationActivity substitute = (LocalManageResignationActivity)target;
    substitute.addresId = substitute.getIntent().getIntExtra("addresId", substitute.addresId);
  }
}
