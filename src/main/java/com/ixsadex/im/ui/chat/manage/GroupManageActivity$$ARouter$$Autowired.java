/*
 * Generated ARouter injector for GroupManageActivity: inject looks up the serialization service,
 * then copies the launching intent's "id" string extra into groupId, the key name that field
 * declares.
 */
package com.ixsadex.im.ui.chat.manage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupManageActivity substitute = (GroupManageActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("id");
  }
}
