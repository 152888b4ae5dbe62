/*
 * Groups search results by category into five lists of brands, dynamics, goods, topics and users.
 * The elements are typed as Object, so a reader must cast or convert each one before using its
 * fields.
 */
package com.ixsadex.ixsadex.entity.search;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

import java.util.List;

public class SearchResultEntity extends BaseEntity {

    public List<Object> brand;
    public List<Object> dynamic;
    public List<Object> goods;
    public List<Object> topic;
    /**
     * A list that was never set stays null rather than empty, so iterating an unset category
     * throws NullPointerException.
     */
    public List<Object> user;

    public List<Object> getBrand() {
        return brand;
    }

    public List<Object> getDynamic() {
        return dynamic;
    }

    public List<Object> getGoods() {
        return goods;
    }

    public List<Object> getTopic() {
        return topic;
    }

    public List<Object> getUser() {
        return user;
    }

    public void setBrand(List<Object> brand) {
        this.brand = brand;
    }

    public void setDynamic(List<Object> dynamic) {
        this.dynamic = dynamic;
    }

    public void setGoods(List<Object> goods) {
        this.goods = goods;
    }

    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }

    public void setUser(List<Object> user) {
        this.user = user;
    }

}
