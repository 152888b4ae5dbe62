/*
 * Data holder for a user's shop profile: the numeric id, user id, nickname, avatar and frame image
 * fields, level and experience, the experience needed for the next level, and a list of
 * PartListEntity items under shop_info. The fields are public and also have plain getters and
 * setters, so reading either way gives the same values.
 */
package com.ixsadex.ixsadex.entity.shop;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.shop.decoraion.PartListEntity;

import java.util.List;

public class UserShopInfoEntity extends BaseEntity {

    public int id;

    public String user_id;

    public String nick_name;

    public String head_portrait;

    public String head_frame;

    public String level;

    /**
     * Experience is kept as a String while next_level_experience is an int, so comparing the two
     * for level progress needs experience parsed first, and a null or non-numeric value must be
     * handled at that point.
     */
    public String experience;

    public int next_level_experience;

    /**
     * Stays null until set. getShop_info hands out this same list, so changes made through it
     * change this object.
     */
    public List<PartListEntity> shop_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(String head_frame) {
        this.head_frame = head_frame;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getNext_level_experience() {
        return next_level_experience;
    }

    public void setNext_level_experience(int next_level_experience) {
        this.next_level_experience = next_level_experience;
    }

    public List<PartListEntity> getShop_info() {
        return shop_info;
    }

    public void setShop_info(List<PartListEntity> shop_info) {
        this.shop_info = shop_info;
    }
}
