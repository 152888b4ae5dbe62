/*
 * Copies the "id" string extra from the launching intent into GroupMemberActivity's id field when
 * ARouter injection runs on that activity, which its setContentLayout triggers.
 */
package com.ixsadex.im.ui.chat.manage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMemberActivity substitute = (GroupMemberActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
