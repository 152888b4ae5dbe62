package com.ixsadex.ixsadex.entity.lbs;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixsadex.baselib.widget.SideBar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the city picker: a section (type 1: a title, its index tag such as "定" or "热" and
 * its cities) or a city (type 2, indexed by the pinyin of its name).
 */
public class CitySelectEntity extends BaseIndexPinyinBean implements MultiItemEntity, Serializable {

    public int id;
    public String name;
    public int type;
    public boolean children;
    public List<CitySelectEntity> cityList;

    public CitySelectEntity() {
    }

    public CitySelectEntity(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public CitySelectEntity(List<CitySelectEntity> cityList, String name, String indexTag,
                            int type) {
        this.cityList = cityList;
        this.name = name;
        this.type = type;
        setBaseIndexTag(indexTag);
    }

    @Override
    public String getTarget() {
        return name;
    }

    /**
     * Sections keep the tag they were given and stay in front.
     */
    @Override
    public boolean isNeedToPinyin() {
        return type != 1;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChildren() {
        return children;
    }

    public void setChildren(boolean children) {
        this.children = children;
    }

    public List<CitySelectEntity> getCityList() {
        return cityList;
    }
}
