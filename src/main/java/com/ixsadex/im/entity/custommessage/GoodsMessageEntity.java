/*
 * Carries one goods item shown in a chat message, covering coupon data, pricing, links and
 * per-user like and collect state, as public fields with bean getters and setters. Callers read
 * through the getters or the fields directly, and nothing here validates or converts values.
 * toString dumps every field for logging.
 */
package com.ixsadex.im.entity.custommessage;

import java.io.Serializable;

public class GoodsMessageEntity implements Serializable {
    /**
     * Coupon fields are all Strings, including coupon_amount, so any arithmetic on the amount
     * needs parsing by the caller and must handle null or non-numeric text.
     */
    public String coupon_name;
    public String coupon_amount;
    public String coupon_id;
    public String coupon_share_tpwd;

    public String commission;
    /**
     * id is a String here, while the other entities in this package keep their id as an int.
     */
    public String id;
    public String goods_tpwd;
    public String goods_title;
    public String goods_main_img;
    public String goods_price;
    public String seller_num;

    public boolean is_agent;
    /**
     * like_num and collect_num are ints that default to 0 when unset, whereas seller_num and
     * note_num are Strings that default to null, so a count needs different handling depending on
     * which field it comes from.
     */
    public int like_num, collect_num;
    /**
     * Each boolean defaults to false; the bean getters are named isIs_like and isIs_collect
     * because the field names already begin with is_.
     */
    public boolean is_like, is_collect;


    /**
     * Link fields are stored as given; nothing here checks that they are well-formed URLs.
     */
    public String tbk_url;
    public String tbk_coupon_url;
    public String note_num;

    public int getCollect_num() {
        return collect_num;
    }

    public String getCommission() {
        return commission;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_share_tpwd() {
        return coupon_share_tpwd;
    }

    public String getGoods_main_img() {
        return goods_main_img;
    }

    public String getGoods_price() {
        return goods_price;
    }



    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_tpwd() {
        return goods_tpwd;
    }

    public String getId() {
        return id;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getNote_num() {
        return note_num;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public String getTbk_coupon_url() {
        return tbk_coupon_url;
    }

    public String getTbk_url() {
        return tbk_url;
    }

    public boolean isIs_agent() {
        return is_agent;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_share_tpwd(String coupon_share_tpwd) {
        this.coupon_share_tpwd = coupon_share_tpwd;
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

    public void setGoods_tpwd(String goods_tpwd) {
        this.goods_tpwd = goods_tpwd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }

    public void setTbk_coupon_url(String tbk_coupon_url) {
        this.tbk_coupon_url = tbk_coupon_url;
    }

    public void setTbk_url(String tbk_url) {
        this.tbk_url = tbk_url;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all 19 fields and puts single quotes around String values; a
        // null coupon_name appears as coupon_name='null', and like_num 3 with is_like false
        // appears as like_num=3, is_like=false, in that order.
        return "GoodsMessageEntity{" +
                "coupon_name='" + coupon_name + '\'' +
                ", coupon_amount='" + coupon_amount + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", coupon_share_tpwd='" + coupon_share_tpwd + '\'' +
                ", commission='" + commission + '\'' +
                ", id='" + id + '\'' +
                ", goods_tpwd='" + goods_tpwd + '\'' +
                ", goods_title='" + goods_title + '\'' +
                ", goods_main_img='" + goods_main_img + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", seller_num='" + seller_num + '\'' +
                ", is_agent=" + is_agent +
                ", like_num=" + like_num +
                ", is_like=" + is_like +
                ", collect_num=" + collect_num +
                ", is_collect=" + is_collect +
                ", tbk_url='" + tbk_url + '\'' +
                ", tbk_coupon_url='" + tbk_coupon_url + '\'' +
                ", note_num='" + note_num + '\'' +
                '}';
    }
}
