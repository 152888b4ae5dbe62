/*
 * Carries the data of IUGCService.tagHistoryList as two TagEntity lists, hot_labels and
 * tags_history. Both are null until assigned, because neither field has a default.
 */
package com.ixsadex.ugc.entity.tag;

import java.io.Serializable;
import java.util.List;

public class TagListEntity implements Serializable {
    public List<TagEntity> hot_labels;
    public List<TagEntity> tags_history;

    public List<TagEntity> getHot_labels() {
        return hot_labels;
    }

    public List<TagEntity> getTags_history() {
        return tags_history;
    }

    public void setHot_labels(List<TagEntity> hot_labels) {
        this.hot_labels = hot_labels;
    }

    public void setTags_history(List<TagEntity> tags_history) {
        this.tags_history = tags_history;
    }
}
