/*
 * Copies the "type" integer extra from the launching intent into FeedBackActivity.type. When the
 * extra is absent, the field keeps its current value, which is 1 unless it was set earlier.
 */
package com.ixsadex.ixsadex.ui.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedBackActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedBackActivity substitute = (FeedBackActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
