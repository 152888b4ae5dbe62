/*
 * Adds IMLoginInterceptor to the shared interceptor index at priority 10. That key is distinct
 * from the app module's 1 and 8, so it runs after both.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.ixsadex.im.interceptor.IMLoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$im implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(10, IMLoginInterceptor.class);
  }
}
