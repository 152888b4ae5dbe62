/*
 * Fills TopicPageActivity's id from the launching intent when ARouter's inject is called on the
 * activity, which TopicPageActivity does in setContentLayout.
 */
package com.ixsadex.ixsadex.ui.page.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicPageActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicPageActivity substitute = (TopicPageActivity)target;
    // A missing "id" extra leaves the field unchanged, which is 0 for a fresh activity.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
