package com.ixsadex.baselib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A picked image in an ImageSelectAdapter: its local path and its item type (1003 for images).
 */
public class ImageSelectEntity implements MultiItemEntity {

    private final String url;
    private final int itemType;

    public ImageSelectEntity(String url, int itemType) {
        this.url = url;
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
