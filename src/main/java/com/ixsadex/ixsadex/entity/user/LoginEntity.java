/*
 * Holds the fields a login returns: user_id, user_phone, role_type, nick_name, head_portrait, the
 * is_register int and the user_sig and litvideo_token strings. Accessors read and write the public
 * fields directly, and toString renders a subset of them.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * 功能：用户登录返回信息。
 *
 */

public class LoginEntity extends BaseEntity {

    public String head_portrait;
    public String nick_name;
    public String user_phone;
    public String user_sig;
    public int user_id;
    /**
     * An int rather than a boolean, so it defaults to 0 and any int the source supplies is kept as
     * is.
     */
    public int is_register;
    public String litvideo_token;   //小视频Token
    public int role_type;

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getIs_register() {
        return is_register;
    }

    public String getLitvideo_token() {
        return litvideo_token;
    }

    public void setLitvideo_token(String litvideo_token) {
        this.litvideo_token = litvideo_token;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getRole_type() {
        return role_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    /**
     * Prints only user_id, nick_name, head_portrait, user_phone and is_register; user_sig,
     * litvideo_token and role_type never appear in the output. Null strings print inside the
     * quotes, for example nick_name='null'.
     */
    @Override
    public String toString() {
        return "LoginEntity{" +
                "user_id=" + user_id +
                ", nick_name='" + nick_name + '\'' +
                ", head_portrait='" + head_portrait + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", is_register=" + is_register +
                '}';
    }
}
