/*
 * Shared base for the IM request classes, which supply one Retrofit instance and one IIMService
 * proxy through static fields. Every subclass reuses both.
 */
package com.ixsadex.im.network;

import com.ixsadex.baselib.network.BaseApi;
import com.ixsadex.baselib.network.gson.GsonConverterFactory;
import com.ixsadex.baselib.network.manager.OKHttpManager;

import retrofit2.Retrofit;

public abstract class IMApi extends BaseApi<IIMService> {

    public static volatile Retrofit retrofit;

    @Override
    public Retrofit getRetrofit() {
        // Double-checked locking on the volatile field builds the Retrofit instance once, even
        // when threads race on the first call.
        if (retrofit == null) {
            synchronized (IMApi.class) {
                if (retrofit == null) {
                    retrofit =
                            new Retrofit.Builder().baseUrl("https://api.example").addConverterFactory(GsonConverterFactory.create()).client(OKHttpManager.getOkHttpClient()).build();
                }
            }
        }
        return retrofit;
    }

    public static IIMService service;

    @Override
    public IIMService getService(Retrofit retrofit) {
        // The proxy is cached from the first Retrofit passed in, and later arguments are ignored.
        if (service == null) {
            service = retrofit.create(IIMService.class);
        }
        return service;
    }
}
