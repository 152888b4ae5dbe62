/*
 * Sets SearchDynamicFragment's keywords from its arguments bundle when ARouter injection runs. The
 * bundle carries the "keywords" string that SearchResultActivity puts in the build chain.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchDynamicFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchDynamicFragment substitute = (SearchDynamicFragment)target;
    substitute.keywords = substitute.getArguments().getString("keywords");
  }
}
