/*
 * Holds one image's URL and its pixel width and height as plain fields; FeedAdapter reads only the
 * URL, and width and height stay 0 unless set.
 */
package com.ixsadex.ixsadex.entity.base;

/**
 * An image of a note: its URL and pixel size.
 */
public class ImageEntity extends BaseEntity {

    public String url;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
