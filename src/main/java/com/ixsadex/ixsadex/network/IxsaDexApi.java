/*
 * Builds the Retrofit client once (base URL from the build config, Gson conversion, the shared
 * OkHttp client) and creates the IIxsaDexService proxy once. Every request subclass reuses both
 * and supplies only its parameter map and the service call.
 */
package com.ixsadex.ixsadex.network;

import com.ixsadex.baselib.network.BaseApi;
import com.ixsadex.baselib.network.gson.GsonConverterFactory;
import com.ixsadex.baselib.network.manager.OKHttpManager;
import com.ixsadex.im.BuildConfig;

import retrofit2.Retrofit;

/**
 * Base class of every app request. The Retrofit instance and the service proxy are static, so all
 * subclasses share one of each.
 */
public abstract class IxsaDexApi extends BaseApi<IIxsaDexService> {

    public static volatile Retrofit retrofit;

    @Override
    public Retrofit getRetrofit() {
        // Double-checked locking. The check outside the lock skips locking once the client exists,
        // and the check inside stops two threads from both building one. Because the field is
        // volatile, other threads see the finished instance.
        if (retrofit == null) {
            synchronized (IxsaDexApi.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(BuildConfig.APP_HTTP_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(OKHttpManager.getOkHttpClient())
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static IIxsaDexService service;

    @Override
    public IIxsaDexService getService(Retrofit retrofit) {
        // The proxy is made from the Retrofit passed on the first call only. Later calls return
        // that same proxy, whatever Retrofit they pass.
        if (service == null) {
            service = retrofit.create(IIxsaDexService.class);
        }
        return service;
    }
}
