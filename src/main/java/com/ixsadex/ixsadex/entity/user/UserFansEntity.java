/*
 * Holds one row of a fans list: the user's id, nick_name and head_portrait, two int counters and
 * the each_other flag, all with direct getters and setters.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * 功能：粉丝列表实体类。
 *
 */

public class UserFansEntity extends BaseEntity {

    public int user_id;
    /**
     * Counters are plain ints that start at 0 and are stored unchecked, so negative values pass
     * through.
     */
    public int dynamic_num;
    public int fans_num;
    public String nick_name;
    public String head_portrait;
    /**
     * A boolean defaulting to false; its getter is isEach_other, the usual form for boolean
     * accessors, rather than getEach_other.
     */
    public boolean each_other;

    public int getDynamic_num() {
        return dynamic_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isEach_other() {
        return each_other;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setEach_other(boolean each_other) {
        this.each_other = each_other;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
