/*
 * Serializable holder for one goods item, with its id, link, main image, title, price and seller
 * count all kept as strings. Both search adapters read the title, and the result adapter also
 * reads the main image.
 */
package com.ixsadex.ugc.entity;

import java.io.Serializable;

public class GoodsEntity  implements Serializable {

    public String id;
    public String item_url;
    public String goods_main_img;
    /**
     * The title must be non-null for the suggestion adapter, which calls indexOf on it while
     * highlighting.
     */
    public String goods_title;
    public String goods_price;
    public String seller_num;

    public String getId() {
        return id;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getGoods_main_img() {
        return goods_main_img;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setGoods_main_img(String goods_main_img) {
        this.goods_main_img = goods_main_img;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }
}
