/*
 * Groups the image-tag search result from IUGCService.searchTag into four TagEntity lists, one per
 * field. Nothing here gives the lists a default, so each starts as null until a setter, the public
 * field or the response fills it.
 */
package com.ixsadex.ugc.entity.tag;

import java.io.Serializable;
import java.util.List;

public class SearchTagEntity implements Serializable {
    /**
     * Elements are TagEntity, whose getItemType returns its type field, so a multi-item list
     * adapter can pick a row layout per element.
     */
    public List<TagEntity> search_areas;
    public List<TagEntity> search_brands;
    public List<TagEntity> search_goods;
    public List<TagEntity> search_interests;

    public List<TagEntity> getSearch_areas() {
        return search_areas;
    }

    public List<TagEntity> getSearch_brands() {
        return search_brands;
    }

    public List<TagEntity> getSearch_goods() {
        return search_goods;
    }

    public List<TagEntity> getSearch_interests() {
        return search_interests;
    }

    public void setSearch_areas(List<TagEntity> search_areas) {
        this.search_areas = search_areas;
    }

    public void setSearch_brands(List<TagEntity> search_brands) {
        this.search_brands = search_brands;
    }

    public void setSearch_goods(List<TagEntity> search_goods) {
        this.search_goods = search_goods;
    }

    public void setSearch_interests(List<TagEntity> search_interests) {
        this.search_interests = search_interests;
    }
}
