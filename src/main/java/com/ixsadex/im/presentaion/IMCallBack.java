package com.ixsadex.im.presentaion;

/**
 * Result of an IM SDK operation (not the HTTP callback com.ixsadex.im.network.IMCallBack).
 */
public interface IMCallBack {

    void onSuccess();

    void onError(int code, String msg);
}
