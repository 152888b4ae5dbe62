/*
 * Holds the id and display name of one mentioned user as public fields, set through the
 * constructor or the setters, and serializable through BaseEntity.
 */
package com.ixsadex.ixsadex.entity;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A user mentioned ("@name") in a post.
 */
public class MentionUserEntity extends BaseEntity {

    public int id;
    public String name;

    public MentionUserEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
