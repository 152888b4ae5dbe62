/*
 * Fills TagByTypeFragment's keyword and type fields from its arguments Bundle when the fragment's
 * onARouterInject calls ARouter's inject. A missing "type" entry yields 0 through Bundle.getInt's
 * default, and the fragment needs a non-null arguments Bundle.
 */
package com.ixsadex.ugc.ui.tag.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagByTypeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagByTypeFragment substitute = (TagByTypeFragment)target;
    substitute.keyword = substitute.getArguments().getString("keyword");
    substitute.type = substitute.getArguments().getInt("type");
  }
}
