/*
 * Copies the launching intent's extras into the activity's autowired fields. The string "from" is
 * read directly, so it is null when absent. The boolean "Positioning" keeps its current field
 * value when the extra is missing.
 */
package com.ixsadex.ixsadex.ui.lbs.cityselect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CitySelectActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CitySelectActivity substitute = (CitySelectActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.Positioning = substitute.getIntent().getBooleanExtra("Positioning", substitute.Positioning);
  }
}
