/*
 * Holds what a note's detail page shows, as public fields with getters and setters. dynamic_type
 * is an int code, and this class does not check which of images and video is filled. Unlike the
 * feed card's single main_img, images here is a list. like_num and comments_num are ints, while
 * level and publish_time are text. notice_user and topic share the NoticeUserEntity type, so
 * mentioned users and topics are read in the same shape.
 */
package com.ixsadex.ixsadex.entity.note;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.base.ImageEntity;
import com.ixsadex.ixsadex.entity.base.VideoEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;

import java.util.List;

/**
 * The content of a note's detail page: author, images or video, text, mentions, topics, goods
 * and place.
 */
public class NoteDetailEntity extends BaseEntity {

    public int dynamic_type;
    /**
     * Null until set; check the size before indexing, since images.get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public List<ImageEntity> images;
    public VideoEntity video;
    public String user_id;
    public String head_portrait;
    public String nick_name;
    /**
     * Text, not a number, so it is shown as stored.
     */
    public String level;
    public String publish_time;
    public boolean is_follow;
    public String title;
    public String content;
    /**
     * goods, notice_user and topic each stay null until set, so loops over them need a null check.
     */
    public List<GoodEntity> goods;
    public List<NoticeUserEntity> notice_user;
    /**
     * Uses NoticeUserEntity, the same element type as notice_user.
     */
    public List<NoticeUserEntity> topic;
    public String dynamic_place;
    /**
     * An int count that defaults to 0 when never set.
     */
    public int comments_num;
    /**
     * Stored apart from is_like, so a like toggle must update both; 5 likes with is_like false
     * becomes 6 with is_like true.
     */
    public int like_num;
    public boolean is_like;

    public int getDynamic_type() {
        return dynamic_type;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public VideoEntity getVideo() {
        return video;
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

    public String getLevel() {
        return level;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<GoodEntity> getGoods() {
        return goods;
    }

    public List<NoticeUserEntity> getNotice_user() {
        return notice_user;
    }

    public List<NoticeUserEntity> getTopic() {
        return topic;
    }

    public String getDynamic_place() {
        return dynamic_place;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setDynamic_type(int dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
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

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods(List<GoodEntity> goods) {
        this.goods = goods;
    }

    public void setNotice_user(List<NoticeUserEntity> notice_user) {
        this.notice_user = notice_user;
    }

    public void setTopic(List<NoticeUserEntity> topic) {
        this.topic = topic;
    }

    public void setDynamic_place(String dynamic_place) {
        this.dynamic_place = dynamic_place;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
}
