/*
 * Holds six int hit counts for a search, one each for brands, dynamics, goods, group pages, topics
 * and users. The get and set methods pass values through as they are. An unset count reads as 0,
 * the same as a search that found nothing.
 */
package com.ixsadex.ixsadex.entity.search;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class SearchResultHintEntity extends BaseEntity {

    public int brand_num;
    public int dynamic_num;
    public int goods_num;
    /**
     * There is a group page count here, but SearchResultEntity has no group page list, so this
     * count has no matching result list in that holder.
     */
    public int grouppage_num;
    public int topic_num;
    public int user_num;

    public int getBrand_num() {
        return brand_num;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public int getGrouppage_num() {
        return grouppage_num;
    }

    public int getTopic_num() {
        return topic_num;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setBrand_num(int brand_num) {
        this.brand_num = brand_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setGrouppage_num(int grouppage_num) {
        this.grouppage_num = grouppage_num;
    }

    public void setTopic_num(int topic_num) {
        this.topic_num = topic_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }
}
