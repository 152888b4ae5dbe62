/*
 * Holds one goods hit from a search: id, main image, title, price and seller count, all stored as
 * text and passed through the accessors unchanged.
 */
package com.ixsadex.ixsadex.entity.search;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class SearchGoodsResultEntity extends BaseEntity {

    public String goods_main_img;
    /**
     * The price and seller count are Strings, so sorting or summing needs parsing. The id here is
     * text too, while the page holders use int ids.
     */
    public String goods_price;
    public String goods_title;
    public String id;
    public String seller_num;

    public String getGoods_main_img() {
        return goods_main_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getId() {
        return id;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public void setGoods_main_img(String goods_main_img) {
        this.goods_main_img = goods_main_img;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }
}
