/*
 * Fills SearchGoodsResultActivity's Category_id and SearchContent from the same-named string
 * extras of its launch intent when ARouter injection runs on it.
 */
package com.ixsadex.ixsadex.ui.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchGoodsResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchGoodsResultActivity targetResult = (SearchGoodsResultActivity) target;
    // getStringExtra returns null for an absent extra, so either field can remain null.
    targetResult.Category_id = targetResult.getIntent().getStringExtra("Category_id");
    targetResult.SearchContent = targetResult.getIntent().getStringExtra("SearchContent");
  }
}
