package com.ixsadex.im.entity.acion;

import java.io.Serializable;

/**
 * Describes one goods item with a selection flag; id, seller number, title, price and main image
 * are all Strings, so nothing is parsed or range-checked here.
 */
public class GoodsEntity implements Serializable {

    /**
     * Starts false and changes only through setCheck or direct field access; it is a selection
     * state kept apart from the goods data.
     */
    public boolean check = false;
    public String id;
    public String seller_num;
    public String goods_title;
    public String goods_price;
    public String goods_main_img;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_main_img() {
        return goods_main_img;
    }

    public void setGoods_main_img(String goods_main_img) {
        this.goods_main_img = goods_main_img;
    }
}
