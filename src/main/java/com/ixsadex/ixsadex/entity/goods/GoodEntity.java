/*
 * Holds one goods item as six public String fields with matching getters and setters. Nothing is
 * parsed here, so any code that needs the price or seller count as a number must convert it; for
 * example, "19.90" stays text. id is a String too, unlike the int ids of the note entities.
 */
package com.ixsadex.ixsadex.entity.goods;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A goods item shown in notes, brand rows and posts (all fields are text, as the server sends
 * them).
 */
public class GoodEntity extends BaseEntity {

    public String id;
    public String goods_title;
    public String goods_price;
    public String goods_main_img;
    public String seller_num;
    public String tbk_url;

    public String getId() {
        return id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_main_img() {
        return goods_main_img;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public String getTbk_url() {
        return tbk_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_main_img(String goods_main_img) {
        this.goods_main_img = goods_main_img;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }

    public void setTbk_url(String tbk_url) {
        this.tbk_url = tbk_url;
    }
}
