/*
 * Reads the "keyword" string from TagByLocationFragment's arguments Bundle into its keyword field
 * when the fragment's onARouterInject calls ARouter's inject. getArguments() is dereferenced
 * directly, so the fragment needs an arguments Bundle.
 */
package com.ixsadex.ugc.ui.tag.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagByLocationFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagByLocationFragment substitute = (TagByLocationFragment)target;
    substitute.keyword = substitute.getArguments().getString("keyword");
  }
}
