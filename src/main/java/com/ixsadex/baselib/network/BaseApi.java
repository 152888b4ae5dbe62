package com.ixsadex.baselib.network;

import android.os.Handler;
import android.os.Looper;

import com.ixsadex.baselib.utils.LogUtils;
import com.ixsadex.baselib.utils.ThrowableUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Base of every request: a subclass names its Retrofit, its service, its parameters and the call
 * to make; ToHttp sends it and hands the result to the BaseCallBack on the main thread.
 */
public abstract class BaseApi<S> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private BaseCallBack callBack;

    public abstract Retrofit getRetrofit();

    public abstract S getService(Retrofit retrofit);

    public abstract HashMap<String, Object> getParameterMap();

    public abstract Call getCall(HashMap<String, Object> parameterMap, S service);

    public BaseApi<S> setBaseCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Sends the request. A body goes to onBaseSuccess; an HTTP error, an empty body or a failure
     * goes to onFail as text; onComplete follows in every case.
     */
    @SuppressWarnings("unchecked")
    public void ToHttp() {
        final BaseCallBack cb = callBack;
        Call call = getCall(getParameterMap(), getService(getRetrofit()));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                final Object body = response.body();
                final String error = response.isSuccessful()
                        ? (body == null ? "服务器未返回数据" : null)
                        : "服务器错误(" + response.code() + ")";
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            cb.onBaseSuccess(body);
                        } else {
                            cb.onFail(error);
                        }
                        cb.onComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call call, final Throwable t) {
                LogUtils.d(ThrowableUtils.getFullStackTrace(t));
                final String error = t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage();
                post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFail(error);
                        cb.onComplete();
                    }
                });
            }
        });
    }

    private static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
