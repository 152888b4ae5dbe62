/*
 * Registers the app module's route interceptors in the router's interceptor index, keyed by
 * priority: UserGuideInterceptor at 1 and LoginInterceptor at 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.ixsadex.ixsadex.interceptor.LoginInterceptor;
import com.ixsadex.ixsadex.interceptor.UserGuideInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Lower priorities run first, so UserGuideInterceptor runs before LoginInterceptor.
    interceptors.put(1, UserGuideInterceptor.class);
    interceptors.put(8, LoginInterceptor.class);
  }
}
