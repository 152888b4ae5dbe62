/*
 * Records one hobby page: id, name, parent name, image, profile, address and location, fan and
 * join counts, and two flags for whether the current viewer follows or manages it. Unlike the
 * other holders in this group, it extends no base class. Its accessors only copy values in and
 * out.
 */
package com.ixsadex.ixsadex.entity.page.hobby;

public class PageHobbyEntity {

    public String address;
    public int fans_num;
    public int id;
    public String image_url;
    /**
     * Both flags default to false. Their getters, isIs_follow and isIs_manager, use the JavaBeans
     * boolean prefix, so the property names keep the is_ part.
     */
    public boolean is_follow;
    public boolean is_manager;
    public int join_num;
    public String location;
    public String name;
    /**
     * parent_name is stored as given; nothing ties it to another record or checks it against id.
     */
    public String parent_name;
    public String profile;

    public String getAddress() {
        return address;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getJoin_num() {
        return join_num;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getProfile() {
        return profile;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
