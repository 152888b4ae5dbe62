/*
 * Maps the service interface name com.ixsadex.router.service.ImLoginService to IMloginServiceImpl,
 * so callers can request the service by type. The stored path and group match the provider route
 * in the IXSADEX_IM table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ixsadex.im.service.IMloginServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$im implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ixsadex.router.service.ImLoginService", RouteMeta.build(RouteType.PROVIDER, IMloginServiceImpl.class, "/IXSADEX_IM/IMloginService", "IXSADEX_IM", null, -1, Integer.MIN_VALUE));
  }
}
