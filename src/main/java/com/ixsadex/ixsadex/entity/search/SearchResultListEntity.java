/*
 * Holds an int type, a name and a more value, set through one of three constructors or the
 * setters. Java adds no no-argument constructor because constructors are declared, so every
 * instance starts from one of these three.
 */
package com.ixsadex.ixsadex.entity.search;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class SearchResultListEntity extends BaseEntity {

    public int type;
    public String name;
    public String more;

    public SearchResultListEntity(String name, String more) {
        this.name = name;
        this.more = more;
    }

    /**
     * Only the name is set here, so more stays null and type stays 0; the two-argument constructor
     * likewise leaves type at 0.
     */
    public SearchResultListEntity(String name) {
        this.name = name;
    }

    public SearchResultListEntity(int type, String name, String more) {
        this.type = type;
        this.name = name;
        this.more = more;
    }

    public String getMore() {
        return more;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
