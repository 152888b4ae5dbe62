/*
 * Carries two string lists, history and hot_search, as the data of the goods search response from
 * IUGCService.searchPostGoodsHistory. The fields are public, so the getters and setters are
 * optional.
 */
package com.ixsadex.ugc.entity.search;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryEntity implements Serializable {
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
