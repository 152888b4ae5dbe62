/*
 * Copies the "type" and "userId" integers from a FollowPageFragment's argument Bundle into its
 * fields when ARouter injects into it, and looks up the SerializationService through ARouter
 * first.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowPageFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowPageFragment substitute = (FollowPageFragment)target;
    // Bundle.getInt returns 0 for a missing key, so an absent "type" or "userId" leaves the field
    // at 0.
    substitute.type = substitute.getArguments().getInt("type");
    substitute.userId = substitute.getArguments().getInt("userId");
  }
}
