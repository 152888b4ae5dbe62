package com.ixsadex.baselib.network.manager;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the app's shared OkHttpClient. getOkHttpClient works before init (which runs on a worker
 * thread) by building a client with the default config. When the system property
 * "ixsadex.api.host" is set (e.g. "http://127.0.0.1:8123"), every request is sent to that
 * scheme, host and port instead.
 */
public class OKHttpManager {

    public static final String API_HOST_PROPERTY = "ixsadex.api.host";

    private static volatile OkHttpClient okHttpClient;

    private OKHttpManager() {
    }

    public static void init(Context context, OKHttpConfig config) {
        okHttpClient = build(config);
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (OKHttpManager.class) {
                if (okHttpClient == null) {
                    okHttpClient = build(new OKHttpConfig.Builder().build());
                }
            }
        }
        return okHttpClient;
    }

    private static OkHttpClient build(OKHttpConfig config) {
        return new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .addInterceptor(new HostInterceptor())
                .build();
    }

    /**
     * Rewrites scheme, host and port to the "ixsadex.api.host" property, read on each request.
     */
    private static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String host = System.getProperty(API_HOST_PROPERTY);
            HttpUrl target = host == null || host.isEmpty() ? null : HttpUrl.parse(host);
            if (target == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
