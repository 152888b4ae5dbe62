/*
 * Holds one part's type and two image addresses, all as strings. Because type is text, checks
 * against a type value must use equals rather than ==.
 */
package com.ixsadex.ixsadex.entity.shop.decoraion;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * One part of a shop's look: its type ("2" background .. "6" wall) and images.
 */
public class PartListEntity extends BaseEntity {

    /**
     * Stored exactly as given; no check keeps it inside the listed range.
     */
    public String type;
    public String url;
    public String url_extend;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_extend() {
        return url_extend;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_extend(String url_extend) {
        this.url_extend = url_extend;
    }
}
