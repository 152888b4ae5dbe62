/*
 * Fills SuggestedFollowsActivity.page from the launching intent when ARouter.inject is called on
 * that activity.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuggestedFollowsActivity$$ARouter$$Autowired implements ISyringe{
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuggestedFollowsActivity substitute = (SuggestedFollowsActivity)target;
    // Reads the int extra "page" and keeps the field's current value when the extra is absent.
    substitute.page = substitute.getIntent().getIntExtra("page", substitute.page);
  }
}
