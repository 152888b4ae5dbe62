package com.ixsadex.im.entity.acion;

import com.ixsadex.im.entity.ImageEntity;
import com.ixsadex.im.entity.custommessage.VideoEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Describes one note or post with its author, title, content, like count and liked state, a main
 * image and a video, plus a selection flag. It implements MultiItemEntity, so a multi-type list
 * adapter picks the row layout from getItemType, which returns dynamic_type.
 */
public class NoteEntity implements MultiItemEntity, Serializable {


    /**
     * Unset, check is false; it is not part of the note content and only flags selection.
     */
    public boolean check;
    public int id;
    public boolean is_like; //是否喜欢帖子
    public int user_id;
    public String user_nick_name;
    public String user_head_portrait;
    public String title;
    public String content;
    /**
     * Doubles as the item type for the list adapter, so changing these codes changes which layout
     * a row gets.
     */
    public int dynamic_type;
    public int like_num;
    /**
     * Java serialization of a note includes main_img and video, so both classes must be
     * Serializable whenever these fields are non-null.
     */
    public ImageEntity main_img;
    public VideoEntity video;

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public String getUser_head_portrait() {
        return user_head_portrait;
    }

    public void setUser_head_portrait(String user_head_portrait) {
        this.user_head_portrait = user_head_portrait;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDynamic_type() {
        return dynamic_type;
    }

    public void setDynamic_type(int dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public ImageEntity getMain_img() {
        return main_img;
    }

    public void setMain_img(ImageEntity main_img) {
        this.main_img = main_img;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    /**
     * Returns dynamic_type directly with no mapping, so notes with the same dynamic_type share one
     * view type, and a note whose type was never set reports 0.
     */
    @Override
    public int getItemType() {
        return dynamic_type;
    }

}
