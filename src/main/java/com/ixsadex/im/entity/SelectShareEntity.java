package com.ixsadex.im.entity;

import java.io.Serializable;

/**
 * Holds one share target, a user or group with avatar, nickname, numeric user id and IM id; the
 * fields are public, so callers may bypass the accessors.
 */
public class SelectShareEntity implements Serializable {

    /**
     * Both flags start false, so a target built without setting them counts as neither IM nor
     * group.
     */
    public boolean isIm = false;
    public String head_portrait;
    public int user_id;
    public String nick_name;
    public String imId;
    public boolean isGroup = false;

    public boolean isIm() {
        return isIm;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getImId() {
        return imId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * The setters for the two flags drop the field's "is" prefix, giving setIm and setGroup.
     */
    public void setIm(boolean im) {
        isIm = im;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }
}
