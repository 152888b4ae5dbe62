/*
 * Keeps two lists of search terms, history and hot searches. The getters return the stored list
 * itself and the setters keep the reference they are given, so changes made through either side
 * show up in the entity.
 */
package com.ixsadex.ixsadex.entity.search;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

import java.util.List;

public class HotSearchEntity extends BaseEntity {
    public List<String> history;
    public List<String> hot_search;


    public List<String> getHistory() {
        return history;
    }

    public List<String> getHot_search() {
        return hot_search;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }

    public void setHot_search(List<String> hot_search) {
        this.hot_search = hot_search;
    }

}
