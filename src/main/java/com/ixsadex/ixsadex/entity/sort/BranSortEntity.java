/*
 * Represents a brand entry for an indexed, pinyin-sorted list: it extends BaseIndexPinyinBean and
 * supplies brand_name as the target string, while isTop decides the results of isNeedToPinyin and
 * isShowSuspension.
 */
package com.ixsadex.ixsadex.entity.sort;

import com.ixsadex.baselib.widget.SideBar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class BranSortEntity extends BaseIndexPinyinBean implements Serializable {
    public int id;
    public String brand_name_pinyin;
    public String brand_name;
    public String user_id;
    /**
     * False by default, so ordinary entries return true from both overrides; setting it true makes
     * both return false.
     */
    public boolean isTop;

    /**
     * Only brand_name is set here; id, user_id and brand_name_pinyin keep 0 or null until their
     * setters run.
     */
    public BranSortEntity(String brand_name) {
        this.brand_name = brand_name;
    }


    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_name_pinyin() {
        return brand_name_pinyin;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public String getTarget() {
        return brand_name;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_name_pinyin(String brand_name_pinyin) {
        this.brand_name_pinyin = brand_name_pinyin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
