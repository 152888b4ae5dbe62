/*
 * Supplies BaseApi with a single Retrofit instance and a single IUGCService proxy. Both are held
 * in static fields, so every UGC Api subclass shares them.
 */
package com.ixsadex.ugc.network;

import com.ixsadex.baselib.network.BaseApi;
import com.ixsadex.baselib.network.gson.GsonConverterFactory;
import com.ixsadex.baselib.network.manager.OKHttpManager;

import retrofit2.Retrofit;

public abstract class UGCBaseApi extends BaseApi<IUGCService> {
    public static IUGCService service;
    public static volatile Retrofit retrofit;

    @Override
    public Retrofit getRetrofit() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads from each
        // building one.
        if (retrofit == null) {
            synchronized (UGCBaseApi.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl("http://api.ugc-service.example")
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(OKHttpManager.getOkHttpClient())
                            .build();
                }
            }
        }
        return retrofit;
    }

    @Override
    public IUGCService getService(Retrofit retrofit) {
        // The retrofit argument matters only on the first call. Later calls return the cached
        // proxy whatever Retrofit is passed.
        if (service == null) {
            service = retrofit.create(IUGCService.class);
        }
        return service;
    }
}
