package com.ixsadex.im.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the list of followed users, each a SelectShareEntity, read through getFollow; an unset
 * list stays null.
 */
public class UserFollowListEntity implements Serializable {
    public List<SelectShareEntity> getFollow() {
        return follow;
    }

    public void setFollow(List<SelectShareEntity> follow) {
        this.follow = follow;
    }

    public List<SelectShareEntity> follow;
}
