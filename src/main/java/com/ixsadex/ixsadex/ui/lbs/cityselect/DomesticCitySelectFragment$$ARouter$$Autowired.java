/*
 * Fills the fragment's autowired fields from its arguments bundle, so the fragment must have been
 * created with arguments. Missing keys yield null for "from", 0 for "id" and false for
 * "Positioning".
 */
package com.ixsadex.ixsadex.ui.lbs.cityselect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DomesticCitySelectFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DomesticCitySelectFragment substitute = (DomesticCitySelectFragment)target;
    substitute.from = substitute.getArguments().getString("from");
    substitute.id = substitute.getArguments().getInt("id");
    substitute.Positioning = substitute.getArguments().getBoolean("Positioning");
  }
}
