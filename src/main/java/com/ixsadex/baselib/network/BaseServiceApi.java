package com.ixsadex.baselib.network;

import com.ixsadex.baselib.network.gson.GsonConverterFactory;
import com.ixsadex.baselib.network.manager.OKHttpManager;

import retrofit2.Retrofit;

/**
 * Base class of the requests to IBaseService, on the same host as the IM requests. The Retrofit
 * instance and the service proxy are shared by all subclasses.
 */
public abstract class BaseServiceApi extends BaseApi<IBaseService> {

    private static Retrofit retrofit;
    private static IBaseService service;

    @Override
    public Retrofit getRetrofit() {
        synchronized (BaseServiceApi.class) {
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.example")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OKHttpManager.getOkHttpClient())
                        .build();
            }
        }
        return retrofit;
    }

    @Override
    public IBaseService getService(Retrofit retrofit) {
        synchronized (BaseServiceApi.class) {
            if (service == null) {
                service = retrofit.create(IBaseService.class);
            }
        }
        return service;
    }
}
