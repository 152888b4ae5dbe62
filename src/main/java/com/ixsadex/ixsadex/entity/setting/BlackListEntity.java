/*
 * Holds one entry of a blocked-user list: a numeric black_id plus the nick_name and head_portrait
 * strings, each with a plain getter and setter.
 */
package com.ixsadex.ixsadex.entity.setting;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class BlackListEntity extends BaseEntity {

    /**
     * An int, so it reads 0 until set, while the two strings read null.
     */
    public int black_id;
    public String nick_name;
    public String head_portrait;

    public int getBlack_id() {
        return black_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setBlack_id(int black_id) {
        this.black_id = black_id;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
