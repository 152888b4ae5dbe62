/*
 * Holds one user hit from a search: user id, nickname, head portrait, dynamic and fan counts, and
 * whether the viewer follows them. The setters and getters copy values in and out without checks.
 */
package com.ixsadex.ixsadex.entity.search.sort;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class SearchUserEntity extends BaseEntity {
    public String dynamic_num;
    /**
     * The dynamic and fan counts are Strings, so arithmetic or numeric sorting needs parsing
     * first, and an unset count is null rather than 0.
     */
    public String fans_num;
    public String head_portrait;
    public String nick_name;
    public String user_id;
    /**
     * The follow flag defaults to false and is read through isIs_follow.
     */
    public boolean is_follow;

    public String getDynamic_num() {
        return dynamic_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setDynamic_num(String dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
