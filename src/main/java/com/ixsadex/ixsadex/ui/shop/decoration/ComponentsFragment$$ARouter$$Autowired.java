/*
 * Copies the routed int argument "type" from ComponentsFragment's arguments Bundle into its type
 * field. It must run before anything reads type.
 */
package com.ixsadex.ixsadex.ui.shop.decoration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComponentsFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComponentsFragment substitute = (ComponentsFragment)target;
    // getArguments() must be non-null here. A Bundle without a "type" key yields 0.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
