/*
 * Envelope for the JSON of a custom chat message: an integer type code that selects the card kind,
 * and a payload whose shape depends on that type.
 */
package com.ixsadex.im.presentaion.message;

import java.io.Serializable;

public class CustomMessageEntity<T> implements Serializable {
    /**
     * These are the codes CustomMessageDraw.onDraw matches; any other value draws nothing.
     */
    public static final int MESSAGE_TYPE_GOODS = 1;
    public static final int MESSAGE_TYPE_NOTE = 2;
    public static final int MESSAGE_TYPE_PROXY = 3;
    public static final int MESSAGE_TYPE_PLANTGRASS = 4;

    public T data;
    public int type;

    public T getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
