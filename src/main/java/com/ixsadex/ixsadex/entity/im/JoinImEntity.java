/*
 * Holds the id and name of one IM group as two String fields; both stay null until they are set.
 */
package com.ixsadex.ixsadex.entity.im;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * The IM group of a page, to join its chat.
 */
public class JoinImEntity extends BaseEntity {

    public String group_id;
    public String group_name;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
