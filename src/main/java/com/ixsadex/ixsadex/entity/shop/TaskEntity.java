/*
 * Holds one shop task as public fields with matching accessors; taskList in IIxsaDexService
 * returns a list of these and refreshTask returns a single one. No accessor checks or converts
 * anything, so an unset int reads 0, a boolean false and a String null.
 */
package com.ixsadex.ixsadex.entity.shop;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A task of the shop: what to do, its reward and whether it is done.
 */
public class TaskEntity extends BaseEntity {

    public int id;
    public String icon;
    public String color;
    public String desc;
    public int experience;
    /**
     * Kept apart from experience; nothing in this class multiplies the two, so any combined reward
     * has to be worked out by the caller.
     */
    public int experience_multiple;
    /**
     * Reads false until set, so an empty task shows as not done.
     */
    public boolean is_finish;
    /**
     * Nothing ties category_name to category_id, so the two must be set together to stay in step.
     */
    public int category_id;
    public String category_name;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public int getExperience() {
        return experience;
    }

    public int getExperience_multiple() {
        return experience_multiple;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setExperience_multiple(int experience_multiple) {
        this.experience_multiple = experience_multiple;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
