/*
 * Fills a SearchUserFragment's keywords field from the "keywords" string in its arguments bundle
 * when ARouter injects it, so the fragment must have arguments before injection.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchUserFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchUserFragment substitute = (SearchUserFragment)target;
    substitute.keywords = substitute.getArguments().getString("keywords");
  }
}
