/*
 * Wraps either a FeedEntity note or a SearchGoodsResultEntity goods in one list item, with type
 * exposed through getItemType so a multi-type adapter can choose the row layout.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.entity.search.SearchGoodsResultEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发布状态相关类，非笔记则是商品相关。
 */

public class MultiFeedEntity extends BaseEntity implements MultiItemEntity {
    public static final int NOTE = 1;   //笔记
    public static final int GOODS = 2;  //商品
    public int type;
    public FeedEntity note;
    public SearchGoodsResultEntity goods;

    public SearchGoodsResultEntity getGoods() {
        return goods;
    }

    /**
     * Returns the same field as getType; with NOTE = 1 and GOODS = 2 as the declared kinds, a type
     * left at its default 0 matches neither.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public FeedEntity getNote() {
        return note;
    }

    public int getType() {
        return type;
    }

    public void setGoods(SearchGoodsResultEntity goods) {
        this.goods = goods;
    }

    public void setNote(FeedEntity note) {
        this.note = note;
    }

    public void setType(int type) {
        this.type = type;
    }
}
