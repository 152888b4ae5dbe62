/*
 * Holds one topic hit from a search: its label id, name and join count, passed through plain
 * accessors.
 */
package com.ixsadex.ixsadex.entity.search.sort;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class SearchTopicEntity extends BaseEntity {

    /**
     * The join count is text here, while PageTopicEntity keeps join_num as an int, so copying
     * between them needs conversion.
     */
    public String join_num;
    public int label_id;
    public String name;

    public String getJoin_num() {
        return join_num;
    }

    public int getLabel_id() {
        return label_id;
    }

    public String getName() {
        return name;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
