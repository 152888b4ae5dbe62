/*
 * Fills SearchResultActivity's keywords and type from the intent that launched it when ARouter
 * injection runs. If the keywords extra is absent, keywords becomes null. If the type extra is
 * absent, getIntExtra returns the field's current value, so the field is unchanged.
 */
package com.ixsadex.ixsadex.ui.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    substitute.keywords = substitute.getIntent().getStringExtra("keywords");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
