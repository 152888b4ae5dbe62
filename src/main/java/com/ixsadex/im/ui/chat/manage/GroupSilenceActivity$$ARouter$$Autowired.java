/*
 * Copies the "groupId" and "userId" string extras from the launching intent into
 * GroupSilenceActivity's fields when ARouter injection runs, which its setContentLayout triggers.
 * GroupMemberActivity sends both extras when it opens this screen.
 */
package com.ixsadex.im.ui.chat.manage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupSilenceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupSilenceActivity substitute = (GroupSilenceActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
