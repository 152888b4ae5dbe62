/*
 * Holds one page row, returned both by queryInterestPage and by searchPage (SearchApi type 3), so
 * one list can show rows from either call. Fields are public, and accessors neither check nor
 * convert anything.
 */
package com.ixsadex.ixsadex.entity.user.follow;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A page recommended to follow or found by search (type 6 hobby page, 4 location page).
 */
public class InterestPageEntity extends BaseEntity {

    public int id;
    /**
     * Stored as given with no check, so a value other than the two listed passes through
     * unchanged.
     */
    public int type;
    public String image_url;
    public String label_name;
    /**
     * fans_num and join_num are two separate counts, and each reads 0 until set.
     */
    public int fans_num;
    public int join_num;
    /**
     * Reads false until set.
     */
    public boolean is_follow;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLabel_name() {
        return label_name;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getJoin_num() {
        return join_num;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
