/*
 * One experience change record: an id, a description, the unsigned amount as a String, the
 * creation time as a String, and the is_add flag. ExperienceDetailsAdapter compares is_add with
 * "0" to choose a minus or plus sign.
 */
package com.ixsadex.ixsadex.entity.shop.task;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class ExperienceEntity extends BaseEntity {

    public int id;
    public String desc;
    public String experience;
    public String create_time;
    /**
     * Must be non-null whenever ExperienceDetailsAdapter shows this record, because it calls
     * equals on this value.
     */
    public String is_add;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_add() {
        return is_add;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }
}
