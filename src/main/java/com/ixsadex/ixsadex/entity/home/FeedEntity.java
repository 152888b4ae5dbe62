/*
 * Holds one note card as FeedAdapter reads it. convert uses dynamic_type to choose between
 * main_img and video for the cover, shows title with content as the fallback, the author's name
 * and avatar URL, and like_num with is_like for the like view. After loading, the only writer in
 * this code is FeedAdapter.like: when its request succeeds it flips is_like, moves like_num by one
 * and rebinds the row. That request sends id and dynamic_type as the object id and type.
 */
package com.ixsadex.ixsadex.entity.home;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.base.ImageEntity;
import com.ixsadex.ixsadex.entity.base.VideoEntity;

/**
 * A note card of the discover feed and of note search results.
 */
public class FeedEntity extends BaseEntity {

    public int id;
    public int user_id;
    public String user_nick_name;
    public String user_head_portrait;
    public String title;
    public String content;
    /**
     * FeedAdapter treats 1 as an image note whose cover is main_img and any other value as a video
     * note.
     */
    public int dynamic_type;
    /**
     * FeedAdapter.like raises or lowers this by one locally instead of reading it back from the
     * server.
     */
    public int like_num;
    public boolean is_like;
    public ImageEntity main_img;
    /**
     * Read for the cover whenever dynamic_type is not 1, or when a type-1 note has no main_img;
     * null leaves the cover URL null.
     */
    public VideoEntity video;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public String getUser_head_portrait() {
        return user_head_portrait;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getDynamic_type() {
        return dynamic_type;
    }

    public int getLike_num() {
        return like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public ImageEntity getMain_img() {
        return main_img;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public void setUser_head_portrait(String user_head_portrait) {
        this.user_head_portrait = user_head_portrait;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamic_type(int dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setMain_img(ImageEntity main_img) {
        this.main_img = main_img;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }
}
