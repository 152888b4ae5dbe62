/*
 * Carries the data of one topic page: id, name and its pinyin form, image, creator id, creation
 * time, remark, status and type text, several ranking flags, a follow flag and two counts. Every
 * accessor returns or replaces its field as it is. No method derives one field from another, so
 * each field holds exactly what a caller last set.
 */
package com.ixsadex.ixsadex.entity.page;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class PageTopicEntity extends BaseEntity {

    public String create_time;
    /**
     * fans_num is text while join_num is an int, so the two counts can't be added or compared
     * until fans_num is parsed.
     */
    public String fans_num;
    public String hot;
    public int id;
    public String image_url;
    /**
     * is_follow is false until set; its getter, isIs_follow, follows the JavaBeans boolean form,
     * so introspection sees a property named is_follow.
     */
    public boolean is_follow;
    public int join_num;
    public String name;
    /**
     * name_pinyin is independent of name: setName leaves it untouched, so a caller that changes
     * the name must set the pinyin too.
     */
    public String name_pinyin;
    public String newest;
    /**
     * hot, newest, order, recommend and status are plain text with no parsing, so whatever flag or
     * ordering meaning they carry is decided by the code that reads them.
     */
    public String order;
    public String recommend;
    public String remark;
    public String status;
    public String type;
    public String user_id;

    public String getCreate_time() {
        return create_time;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getJoin_num() {
        return join_num;
    }

    public String getName() {
        return name;
    }

    public String getName_pinyin() {
        return name_pinyin;
    }

    public String getNewest() {
        return newest;
    }

    public String getOrder() {
        return order;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_pinyin(String name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public void setNewest(String newest) {
        this.newest = newest;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
