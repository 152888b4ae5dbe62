package com.ixsadex.im.entity;

import java.io.Serializable;

/**
 * An image of a note or a message as the server sends it: its URL and its size in pixels.
 */
public class ImageEntity implements Serializable {
    public String url;
    public int width, height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
