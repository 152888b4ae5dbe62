package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ugc implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // IXSADEX_UGC paths resolve here; the group table loads on first use.
    routes.put("IXSADEX_UGC", ARouter$$Group$$IXSADEX_UGC.class);
  }
}
