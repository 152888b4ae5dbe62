/*
 * Holds one recommended brand: its account fields, two counts, a list of its goods and the follow
 * flag. queryInterestBrand returns a list of these, and brandPageInfo returns one for a brand
 * page. Every accessor returns or stores its value as given.
 */
package com.ixsadex.ixsadex.entity.user.follow;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;

import java.util.List;

/**
 * A brand recommended to follow, with some of its goods.
 */
public class InterestBrandEntity extends BaseEntity {

    public int user_id;
    public String head_portrait;
    public String nick_name;
    /**
     * Nothing ties this count to goods.size(), so a count shown to the user should come from this
     * field.
     */
    public int goods_count;
    public int fans_num;
    /**
     * Null until set. setGoods keeps the given list itself, not a copy.
     */
    public List<GoodEntity> goods;
    /**
     * Reads false until set; after a follow or unfollow, setIs_follow is the only way this row
     * learns of it.
     */
    public boolean is_follow;

    public int getUser_id() {
        return user_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public int getFans_num() {
        return fans_num;
    }

    public List<GoodEntity> getGoods() {
        return goods;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setGoods(List<GoodEntity> goods) {
        this.goods = goods;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
