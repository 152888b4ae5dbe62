/*
 * Maps the group name IXSADEX, the first segment of its paths, to the class whose loadInto fills
 * that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("IXSADEX", ARouter$$Group$$IXSADEX.class);
  }
}
