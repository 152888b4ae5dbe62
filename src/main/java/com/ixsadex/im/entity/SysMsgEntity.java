package com.ixsadex.im.entity;

import java.io.Serializable;

/**
 * Carries one system message as plain fields: sender and receiver ids and names, message type
 * codes, liked and followed state, comments and a related item with its image. Every field is
 * public and also has a getter and setter, and Serializable lets the object be written with Java
 * serialization, for example into an Intent extra.
 */
public class SysMsgEntity implements Serializable {

    public int id;
    /**
     * type and msg_type are separate int codes; this class does not interpret their values, and an
     * absent value stays 0.
     */
    public int type;
    public int sender;
    public String sender_name;
    public int receiver;
    public int msg_type;
    public int content_id;
    public int like_num;
    /**
     * Kept as a String and never parsed here, so any date format passes through unchanged.
     */
    public String create_time;
    public String sender_head_portrait;
    /**
     * Java serialization of a SysMsgEntity reaches this object too, so a non-null relation_img
     * whose class is not Serializable makes writing fail with NotSerializableException.
     */
    public ImageEntity relation_img;
    public int relation_id;
    public int role_type;
    public String content;
    public String my_comment;
    public String send_comment;
    /**
     * Booleans default to false, so a message built without these reads as neither liked nor
     * followed.
     */
    public boolean is_like;
    public boolean is_follow;
    public String relation_name;

    /**
     * For a boolean field named is_follow the is-prefix bean rule yields isIs_follow; bean
     * introspection strips "is" and lowercases the first letter, so tools see the property as
     * is_follow.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    /**
     * Each plain getter and setter below reads or writes exactly one public field with no checks,
     * so null and zero pass through unchanged.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public int getReceiver() {
        return receiver;
    }

    public void setReceiver(int receiver) {
        this.receiver = receiver;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSender_head_portrait() {
        return sender_head_portrait;
    }

    public void setSender_head_portrait(String sender_head_portrait) {
        this.sender_head_portrait = sender_head_portrait;
    }

    public ImageEntity getRelation_img() {
        return relation_img;
    }

    public void setRelation_img(ImageEntity relation_img) {
        this.relation_img = relation_img;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMy_comment() {
        return my_comment;
    }

    public void setMy_comment(String my_comment) {
        this.my_comment = my_comment;
    }

    public String getSend_comment() {
        return send_comment;
    }

    public void setSend_comment(String send_comment) {
        this.send_comment = send_comment;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }



}
