/*
 * Bundles two lists of UserFollowEntity, follow and interested, kept as separate references with
 * plain getters and setters.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

import java.util.List;

public class UserFollowListEntity extends BaseEntity {

    /**
     * Both lists are null until set; getters hand out the stored references, so edits through them
     * affect this entity.
     */
    public List<UserFollowEntity> follow;
    public List<UserFollowEntity> interested;


    public List<UserFollowEntity> getFollow() {
        return follow;
    }

    public List<UserFollowEntity> getInterested() {
        return interested;
    }


    public void setFollow(List<UserFollowEntity> follow) {
        this.follow = follow;
    }

    public void setInterested(List<UserFollowEntity> interested) {
        this.interested = interested;
    }


}
