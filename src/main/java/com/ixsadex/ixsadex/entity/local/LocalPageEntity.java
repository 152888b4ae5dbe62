/*
 * Holds one local page's id, image URL, label name, fan count and follow flag as public fields. id
 * has a getter but no setter, so it is filled only by writing the public field. The other four
 * have setters, so fans_num and is_follow can be changed in place.
 */
package com.ixsadex.ixsadex.entity.local;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A local page row: image, name, fans and whether the user follows it.
 */
public class LocalPageEntity extends BaseEntity {

    public int id;
    public String image_url;
    public String label_name;
    public int fans_num;
    public boolean is_follow;

    public int getId() {
        return id;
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

    public boolean isIs_follow() {
        return is_follow;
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

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
