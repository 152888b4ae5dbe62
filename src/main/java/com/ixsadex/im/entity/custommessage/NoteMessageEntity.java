/*
 * Carries one note with its text, counters, author details and media, for embedding in a chat
 * message. Counters and ids are ints that default to 0, text fields default to null, and the media
 * lives in two nested objects, main_img and video, either of which stays null until set. Like
 * GoodsMessageEntity it is plain data with bean accessors and no validation. Unlike it, there is
 * no toString override, so logging prints only the class name and hash.
 */
package com.ixsadex.im.entity.custommessage;

import com.ixsadex.im.entity.ImageEntity;

import java.io.Serializable;

public class NoteMessageEntity implements Serializable {
    /**
     * dynamic_type and role_type are raw integer codes; nothing here restricts their range, so
     * callers must handle values they do not recognise.
     */
    public int collect_num, comments_num, share_num, id, dynamic_type;
    public int like_num;
    public int role_type;
    /**
     * The three is_ flags default to false and are exposed as isIs_collect, isIs_like and
     * isIs_follow to fit the bean naming rule for booleans.
     */
    public boolean is_collect, is_like, is_follow;

    public String content, dynamic_place, head_portrait, level, nick_name, publish_time;
    /**
     * user_id is a String even though the note's own id is an int, so comparing an author with a
     * numeric user id needs a conversion.
     */
    public String title, user_id;

    public ImageEntity main_img;
    /**
     * VideoEntity is Serializable, so a video that has been set is written along with the note;
     * readers must check for null before reading its dimensions or URLs.
     */
    public VideoEntity video;

    public int getCollect_num() {
        return collect_num;
    }

    public int getComments_num() {
        return comments_num;
    }

    public String getContent() {
        return content;
    }

    public String getDynamic_place() {
        return dynamic_place;
    }

    public int getDynamic_type() {
        return dynamic_type;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getId() {
        return id;
    }


    public String getLevel() {
        return level;
    }

    public int getLike_num() {
        return like_num;
    }

    public ImageEntity getMain_img() {
        return main_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public int getRole_type() {
        return role_type;
    }

    public int getShare_num() {
        return share_num;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamic_place(String dynamic_place) {
        this.dynamic_place = dynamic_place;
    }

    public void setDynamic_type(int dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setMain_img(ImageEntity main_img) {
        this.main_img = main_img;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }
}
