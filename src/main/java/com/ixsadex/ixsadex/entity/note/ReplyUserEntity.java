/*
 * Holds the identity and display data of a user who wrote a reply: user id, nickname, head
 * portrait and level, each kept as text. The public fields can be read or written directly or
 * through the get and set methods, and neither path checks or converts a value.
 */
package com.ixsadex.ixsadex.entity.note;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class ReplyUserEntity extends BaseEntity {

    public String reply_nick_name;
    public String reply_user_id;
    public String reply_head_portrait;
    /**
     * The level is text, so a numeric comparison needs the caller to parse it first; any field
     * never set stays null.
     */
    public String reply_level;

    public String getReply_head_portrait() {
        return reply_head_portrait;
    }

    public String getReply_level() {
        return reply_level;
    }

    public String getReply_nick_name() {
        return reply_nick_name;
    }

    public String getReply_user_id() {
        return reply_user_id;
    }

    public void setReply_head_portrait(String reply_head_portrait) {
        this.reply_head_portrait = reply_head_portrait;
    }

    public void setReply_level(String reply_level) {
        this.reply_level = reply_level;
    }

    public void setReply_nick_name(String reply_nick_name) {
        this.reply_nick_name = reply_nick_name;
    }

    public void setReply_user_id(String reply_user_id) {
        this.reply_user_id = reply_user_id;
    }
}
