/*
 * Fills SearchGoodsResultActivity's keywords field from the launching intent's "keywords" extra
 * when ARouter injection runs on it.
 */
package com.ixsadex.ugc.ui.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchGoodsResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchGoodsResultActivity substitute = (SearchGoodsResultActivity)target;
    // If the intent lacks that extra, keywords becomes null.
    substitute.keywords = substitute.getIntent().getStringExtra("keywords");
  }
}
