/*
 * Holds one comment as public fields with getters and setters: its ids, the author's id, nick name
 * and avatar URL, the text and creation time, the like count and state, the user a reply answers,
 * and the reply count. Nothing here is computed. user_id and create_time are text, while id,
 * parentId, like_num and reply_num are ints that default to 0 when never filled.
 */
package com.ixsadex.ixsadex.entity.note;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A comment of a note: a top-level comment, or a reply (reply_user is whom it answers).
 */
public class NoteCommentEntity extends BaseEntity {

    public int id;
    /**
     * 0 is the int default, so this field alone cannot tell a comment whose parentId was never
     * filled from one with parent id 0.
     */
    public int parentId;
    public String user_id;
    public String head_portrait;
    public String nick_name;
    public String comment_content;
    public String create_time;
    public int like_num;
    /**
     * Stored apart from like_num; setting one without the other leaves the shown count out of step
     * with the like state.
     */
    public boolean is_like;
    /**
     * Null until set, so check getReply_user() for null before reading its fields.
     */
    public ReplyUserEntity reply_user;
    /**
     * Number of replies to a top-level comment.
     */
    public int reply_num;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getLike_num() {
        return like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public ReplyUserEntity getReply_user() {
        return reply_user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setReply_user(ReplyUserEntity reply_user) {
        this.reply_user = reply_user;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }
}
