/*
 * Describes one tag shown in the image-tag screens. A single class carries the fields for several
 * kinds of tag: name and profile, seller count, goods title, price and image, and label id. The
 * int type records the kind and also serves as the list item type through MultiItemEntity.
 * Instances come from IUGCService responses or from the three-argument constructor.
 */
package com.ixsadex.ugc.entity.tag;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TagEntity implements MultiItemEntity, Serializable {
    /**
     * Also returned by getItemType, so a multi-item adapter chooses the row layout from this
     * value.
     */
    public int type;
    public String item_url;
    public String id;
    /**
     * Defaults to 0 and changes only through setChild_id, the public field or the three-argument
     * constructor. The no-argument constructor keeps 0.
     */
    public int child_id = 0;
    public String name;
    public String profile;
    public String seller_num;
    public String remark;
    public String goods_main_img;
    public String goods_price;
    public String goods_title;
    public String label_id;

    public int getChild_id() {
        return child_id;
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

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getLabel_id() {
        return label_id;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getRemark() {
        return remark;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public int getType() {
        return type;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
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

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a tag locally with only child_id, name and type. Every other String field stays null,
     * and type also selects the list layout.
     */
    public TagEntity(int child_id, String name, int type) {
        this.child_id = child_id;
        this.name = name;
        this.type = type;
    }

    /**
     * Kept alongside the other constructor so an instance can be created empty and then filled
     * through the setters or the public fields.
     */
    public TagEntity(){}
}
