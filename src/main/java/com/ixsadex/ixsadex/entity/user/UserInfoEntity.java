/*
 * Holds a user's editable personal details: phone, nick_name, head_portrait, bp_unique_id,
 * birthday, sex, profile and a list of LabelEntity labels, alongside an int id. Getters and
 * setters pass values straight through, so strings stay null and id stays 0 until set.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.base.LabelEntity;

import java.util.List;

/**
 * 功能：用户个人信息实例。
 *
 */

public class UserInfoEntity extends BaseEntity {

    public int id;
    public String user_phone;
    public String nick_name;
    public String head_portrait;
    public String bp_unique_id;
    /**
     * birthday is kept as a String, so its format is whatever the source supplies; nothing here
     * parses it.
     */
    public String birthday;
    public String sex;
    /**
     * A String rather than a boolean, so callers must compare its text to act on it.
     */
    public String is_edit_unique_id;
    public String profile;
    /**
     * getLabel returns this list reference itself, so adding or removing labels through it changes
     * the entity.
     */
    public List<LabelEntity> label;

    public String getBirthday() {
        return birthday;
    }

    public String getBp_unique_id() {
        return bp_unique_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getId() {
        return id;
    }

    public String getIs_edit_unique_id() {
        return is_edit_unique_id;
    }

    public List<LabelEntity> getLabel() {
        return label;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getProfile() {
        return profile;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBp_unique_id(String bp_unique_id) {
        this.bp_unique_id = bp_unique_id;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_edit_unique_id(String is_edit_unique_id) {
        this.is_edit_unique_id = is_edit_unique_id;
    }

    public void setLabel(List<LabelEntity> label) {
        this.label = label;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

}
