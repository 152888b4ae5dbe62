package com.ixsadex.baselib.entity;

/**
 * The envelope of every API response: a code ("0" is success), a message and the data.
 */
public class BaseResultEntity<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
