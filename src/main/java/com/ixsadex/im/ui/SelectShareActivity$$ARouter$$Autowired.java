/*
 * Fills SelectShareActivity's message and desc fields from the intent's "message" and "title"
 * string extras when ARouter.inject is called.
 */
package com.ixsadex.im.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectShareActivity substitute = (SelectShareActivity)target;
    // A missing extra leaves the field null.
    substitute.message = substitute.getIntent().getStringExtra("message");
    substitute.desc = substitute.getIntent().getStringExtra("title");
  }
}
