/*
 * Holds one row of a follow list with a wide set of optional fields: user fields (user_id,
 * nick_name, head_portrait, role_type, counters, each_other, is_follow) alongside a second group
 * (id, name, image_url, label_name, profile, address, location, join_num, type, custom_one,
 * custom_two, partake_num). Every accessor reads or writes its public field directly with no
 * validation, so any field the source omits keeps its default: 0 for ints, false for booleans,
 * null for strings.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * 功能：关注列表实例类。
 *
 */

public class UserFollowEntity extends BaseEntity {

    /**
     * user_id and id are separate ints, and nothing here keeps them equal or related.
     */
    public int user_id;
    public int dynamic_num;
    public int fans_num;
    public String nick_name;
    public String head_portrait;
    public boolean each_other;
    /**
     * Read through isIs_follow, which keeps the field name as it stands after the is prefix.
     */
    public boolean is_follow;
    public String custom_one;
    public String custom_two;
    public int partake_num;
    public int role_type;
    /**
     * type is a String while role_type is an int, so the two cannot be compared without
     * conversion.
     */
    public String type;
    public int id;
    public String image_url;
    public String profile;
    public String address;
    /**
     * join_num is a String here, unlike partake_num and the other counters, so numeric comparison
     * needs parsing first.
     */
    public String join_num;
    /**
     * location is a plain String in this class.
     */
    public String location;
    public String name;
    public String label_name;

    public String getAddress() {
        return address;
    }

    public String getCustom_one() {
        return custom_one;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public String getCustom_two() {
        return custom_two;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getJoin_num() {
        return join_num;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPartake_num() {
        return partake_num;
    }

    public String getProfile() {
        return profile;
    }

    public int getRole_type() {
        return role_type;
    }

    public String getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isEach_other() {
        return each_other;
    }

    /**
     * is_follow and each_other are separate flags; setting one never changes the other.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCustom_one(String custom_one) {
        this.custom_one = custom_one;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setEach_other(boolean each_other) {
        this.each_other = each_other;
    }

    public void setCustom_two(String custom_two) {
        this.custom_two = custom_two;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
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

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPartake_num(int partake_num) {
        this.partake_num = partake_num;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each setter assigns a single field, so updating user_id does not touch id or any other
     * field.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
