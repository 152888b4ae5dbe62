/*
 * Fills PostActivity's pageId and topicId from same-named int extras of its launching Intent when
 * ARouter injects it.
 */
package com.ixsadex.ixsadex.ui.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostActivity substitute = (PostActivity)target;
    // The field's current value is the default, so a missing extra leaves it unchanged.
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
  }
}
