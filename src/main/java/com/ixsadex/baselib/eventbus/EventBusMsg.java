package com.ixsadex.baselib.eventbus;

/**
 * An EventBus event: a message name that subscribers switch on, and an optional payload.
 */
public class EventBusMsg {

    private String msg;
    private Object object;

    public EventBusMsg(String msg) {
        this.msg = msg;
    }

    public EventBusMsg(String msg, Object object) {
        this.msg = msg;
        this.object = object;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
