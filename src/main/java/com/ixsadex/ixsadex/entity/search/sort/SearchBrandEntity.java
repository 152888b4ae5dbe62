/*
 * Represents one brand hit in search results: the brand's user id, name, head portrait, label and
 * role ids, fan count, follow flag, and its goods given both as a GoodEntity list and as a
 * separate count. The accessors store and return values as they are, including the list reference
 * itself.
 */
package com.ixsadex.ixsadex.entity.search.sort;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;

import java.util.List;

public class SearchBrandEntity extends BaseEntity {

    public int fans_num;
    /**
     * goods_num is kept apart from the goods list, and nothing keeps it equal to goods.size(), so
     * a short list can sit next to a larger total.
     */
    public int goods_num;
    public int label_id;
    /**
     * label_id and role_type are ints, so an unset value reads as 0.
     */
    public int role_type;
    public List<GoodEntity> goods;
    public String head_portrait;
    public String name;
    public String user_id;
    /**
     * is_follow is false until set and is read through isIs_follow.
     */
    public boolean is_follow;

    public int getFans_num() {
        return fans_num;
    }

    public List<GoodEntity> getGoods() {
        return goods;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getLabel_id() {
        return label_id;
    }

    public String getName() {
        return name;
    }

    public int getRole_type() {
        return role_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setGoods(List<GoodEntity> goods) {
        this.goods = goods;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
