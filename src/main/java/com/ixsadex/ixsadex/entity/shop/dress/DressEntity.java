/*
 * Holds one dress-up item as four public fields with accessors. It carries no id field of its own.
 */
package com.ixsadex.ixsadex.entity.shop.dress;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A dress-up item: image, name, whether the user owns it and whether it is worn.
 */
public class DressEntity extends BaseEntity {

    public String url;
    public String name;
    /**
     * Reads false until set, as does used. Nothing here makes used depend on can_use.
     */
    public boolean can_use;
    public boolean used;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public boolean isCan_use() {
        return can_use;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCan_use(boolean can_use) {
        this.can_use = can_use;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
