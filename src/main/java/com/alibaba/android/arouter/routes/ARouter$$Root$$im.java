package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$im implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // IXSADEX_IM paths resolve here; the group table loads on first use.
    routes.put("IXSADEX_IM", ARouter$$Group$$IXSADEX_IM.class);
  }
}
