/*
 * Holds the profile data for a user's index view: identifiers, display fields, a LocationEntity, a
 * set of int counters, role and level, follow and manager flags and a money string. All accessors
 * read or write the public fields directly, so missing values keep Java defaults and no field is
 * derived from another.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.lbs.LocationEntity;

public class UserIndexEntity extends BaseEntity {


    /**
     * id is an int while user_id is a String, so matching this entity against LoginEntity or
     * UserFansEntity, whose user_id is an int, needs a conversion.
     */
    public int id;
    public String user_id;
    public String name;
    public String image_url;
    /**
     * Counters are plain ints starting at 0; nothing here keeps them consistent with each other or
     * non-negative.
     */
    public int dynamic_num;
    public int fans_num;
    public int like_num;
    /**
     * join_num is an int here, while UserFollowEntity declares join_num as a String.
     */
    public int join_num;
    public String remark;
    public String area;
    public String address;
    public String profile;
    /**
     * A nested object that is null until set, so reading its members needs a null check first.
     */
    public LocationEntity location;
    public int collect_num;
    public int agent_goods_num;
    public int follow_num;
    /**
     * sex and level are Strings, so this class does not restrict them to a fixed set of values.
     */
    public String sex;
    public String level;
    public int role_type;
    /**
     * Read through isIs_follow and isIs_manager, which keep the field names as they stand after
     * the is prefix.
     */
    public boolean is_follow;
    /**
     * user_money is a String, so any arithmetic on it needs parsing; its text is stored exactly as
     * given.
     */
    public String user_money;
    public boolean is_manager;

    public String getAddress() {
        return address;
    }

    public int getAgent_goods_num() {
        return agent_goods_num;
    }

    public String getArea() {
        return area;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getId() {
        return id;
    }

    public int getJoin_num() {
        return join_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public LocationEntity getLocation() {
        return location;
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

    public int getRole_type() {
        return role_type;
    }

    public String getSex() {
        return sex;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLevel() {
        return level;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_money() {
        return user_money;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgent_goods_num(int agent_goods_num) {
        this.agent_goods_num = agent_goods_num;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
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

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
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

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

}
