package com.ixsadex.ixsadex.entity.setting;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A region of the city picker; children tells whether it has regions under it.
 */
public class RegionEntity extends BaseEntity {

    public int id;
    public String name;
    public boolean children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChildren() {
        return children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(boolean children) {
        this.children = children;
    }
}
