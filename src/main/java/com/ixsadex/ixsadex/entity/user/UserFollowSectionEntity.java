/*
 * Adapts UserFollowEntity to a sectioned list by extending SectionEntity: header rows carry a
 * title plus isMore and followNumber, while item rows wrap one UserFollowEntity.
 */
package com.ixsadex.ixsadex.entity.user;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class UserFollowSectionEntity extends SectionEntity<UserFollowEntity> implements Serializable {
    public boolean isMore;
    public int followNumber;

    public int getFollowNumber() {
        return followNumber;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public UserFollowSectionEntity(boolean isHeader, String header, boolean isMore, int followNumber) {
        super(isHeader, header);
        this.isMore=isMore;
        this.followNumber=followNumber;
    }



    /**
     * followNumber is not set here, so it stays 0.
     */
    public UserFollowSectionEntity(boolean isHeader, String header,boolean isMore) {
        super(isHeader, header);
        this.isMore=isMore;

    }

    /**
     * Item rows leave isMore false and followNumber 0.
     */
    public UserFollowSectionEntity(UserFollowEntity t) {
        super(t);
    }
}
