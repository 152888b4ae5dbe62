package com.ixsadex.baselib.network;

/**
 * Receives the result of a BaseApi request on the main thread: the parsed body, or an error text,
 * then always onComplete.
 */
public abstract class BaseCallBack<T> {

    public abstract void onBaseSuccess(T t);

    public void onFail(String msg) {
    }

    public void onComplete() {
    }
}
