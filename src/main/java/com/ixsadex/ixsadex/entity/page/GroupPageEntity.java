/*
 * Describes a group page as one flat record: id, image, label name, profile, address and location
 * text, two custom text slots, role and type values, and fan and join counts. Callers fill it
 * through the setters or the public fields and read it back unchanged, because no method
 * validates, derives or formats anything.
 */
package com.ixsadex.ixsadex.entity.page;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class GroupPageEntity extends BaseEntity {

    public String address;
    public String custom_one;
    public String custom_two;
    /**
     * fans_num, id and join_num are ints, so an unset value reads as 0 rather than null, unlike
     * the String fields beside them.
     */
    public int fans_num;
    public int id;
    public String image_url;
    public int join_num;
    public String label_name;
    public String location;
    public String profile;
    /**
     * role_type is text here, while SearchBrandEntity stores its role_type as an int, so moving a
     * value between the two needs a conversion.
     */
    public String role_type;
    /**
     * type is free text; nothing limits it to a fixed set of values.
     */
    public String type;

    public String getAddress() {
        return address;
    }

    public String getCustom_one() {
        return custom_one;
    }

    public String getCustom_two() {
        return custom_two;
    }

    public int getFans_num() {
        return fans_num;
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

    public String getLabel_name() {
        return label_name;
    }

    public String getLocation() {
        return location;
    }

    public String getProfile() {
        return profile;
    }

    public String getRole_type() {
        return role_type;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCustom_one(String custom_one) {
        this.custom_one = custom_one;
    }

    public void setCustom_two(String custom_two) {
        this.custom_two = custom_two;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
