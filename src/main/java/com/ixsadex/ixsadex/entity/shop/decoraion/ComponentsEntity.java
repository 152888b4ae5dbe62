/*
 * Holds one shop part or suit: its images, its list of part pieces and two use flags. appearances
 * in IIxsaDexService returns a list of these. setPart_list stores the given list itself without
 * copying it, so later changes to that list show through getPart_list. part_list stays null until
 * set, so a caller must check it before iterating.
 */
package com.ixsadex.ixsadex.entity.shop.decoraion;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

import java.util.List;

/**
 * A shop part (or a suit made of parts) the user can put on the shop.
 */
public class ComponentsEntity extends BaseEntity {

    public int id;
    /**
     * An int that reads 0 when never set.
     */
    public int parent_id;
    public String name;
    public String url;
    public String url_extend;
    public String url_logo;
    public List<PartListEntity> part_list;
    /**
     * can_use and used are separate flags and nothing here links them; each reads false until set.
     */
    public boolean can_use;
    public boolean used;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_extend() {
        return url_extend;
    }

    public String getUrl_logo() {
        return url_logo;
    }

    public List<PartListEntity> getPart_list() {
        return part_list;
    }

    public boolean isCan_use() {
        return can_use;
    }

    public boolean isUsed() {
        return used;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_extend(String url_extend) {
        this.url_extend = url_extend;
    }

    public void setUrl_logo(String url_logo) {
        this.url_logo = url_logo;
    }

    public void setPart_list(List<PartListEntity> part_list) {
        this.part_list = part_list;
    }

    public void setCan_use(boolean can_use) {
        this.can_use = can_use;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
