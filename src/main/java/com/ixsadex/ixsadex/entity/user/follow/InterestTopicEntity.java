/*
 * Holds one topic row returned by queryInterestTopic, with a participant count and the follow
 * flag. Fields are public and have plain accessors with no checks.
 */
package com.ixsadex.ixsadex.entity.user.follow;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A topic recommended to follow.
 */
public class InterestTopicEntity extends BaseEntity {

    public int id;
    public String image_url;
    public String name;
    /**
     * Reads 0 both when never set and when the value really is zero, so the two cases can't be
     * told apart.
     */
    public int partake_num;
    /**
     * Reads false until set; after a follow action, setIs_follow keeps the row in step.
     */
    public boolean is_follow;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public int getPartake_num() {
        return partake_num;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartake_num(int partake_num) {
        this.partake_num = partake_num;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
