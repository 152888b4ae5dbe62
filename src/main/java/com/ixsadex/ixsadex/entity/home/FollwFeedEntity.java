/*
 * Models one item of the following feed as a type code plus a nested NoteBean that holds the
 * note's data. Unlike FeedEntity, NoteBean keeps user_id and the like, repost and comment counts
 * as Strings, so code that needs numbers must parse them and cope with null. id and dynamic_type
 * stay ints. NoteBean reuses ImageEntity, VideoEntity and LabelEntity for the cover image, the
 * video and the labels.
 */
package com.ixsadex.ixsadex.entity.home;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.ixsadex.ixsadex.entity.base.ImageEntity;
import com.ixsadex.ixsadex.entity.base.LabelEntity;
import com.ixsadex.ixsadex.entity.base.VideoEntity;

import java.util.List;

/**
 * An item of the following feed. type 1 is a note (note); the counts of a note come as text.
 */
public class FollwFeedEntity extends BaseEntity {

    /**
     * Tells which payload is filled; note belongs to type 1 and stays null until set.
     */
    public int type;
    public NoteBean note;

    public int getType() {
        return type;
    }

    public NoteBean getNote() {
        return note;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNote(NoteBean note) {
        this.note = note;
    }

    /**
     * A note of the feed: author, cover or video, text, labels, counts and whether the user
     * likes it.
     */
    public static class NoteBean extends BaseEntity {

        public int id;
        /**
         * A String here but an int in FeedEntity, so ids from the two classes must be converted
         * before they are compared.
         */
        public String user_id;
        public String user_head_portrait;
        public String user_nick_name;
        /**
         * Kept as sent and not parsed into a date here.
         */
        public String create_time;
        public String title;
        public String content;
        /**
         * Note kind, kept apart from the outer item type; main_img and video are both fields, and
         * this class does not decide which one is filled.
         */
        public int dynamic_type;
        public ImageEntity main_img;
        public VideoEntity video;
        public List<LabelEntity> label;
        /**
         * The three counts are text, such as "12"; Integer.parseInt throws on null or on
         * non-numeric text, so check a value before parsing it.
         */
        public String like_num;
        public String repost_num;
        public String comments_num;
        /**
         * The only flag of the bean; unlike like_num it needs no parsing.
         */
        public boolean is_like;

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_head_portrait() {
            return user_head_portrait;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public String getCreate_time() {
            return create_time;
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

        public ImageEntity getMain_img() {
            return main_img;
        }

        public VideoEntity getVideo() {
            return video;
        }

        public List<LabelEntity> getLabel() {
            return label;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getRepost_num() {
            return repost_num;
        }

        public String getComments_num() {
            return comments_num;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_head_portrait(String user_head_portrait) {
            this.user_head_portrait = user_head_portrait;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public void setMain_img(ImageEntity main_img) {
            this.main_img = main_img;
        }

        public void setVideo(VideoEntity video) {
            this.video = video;
        }

        public void setLabel(List<LabelEntity> label) {
            this.label = label;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setRepost_num(String repost_num) {
            this.repost_num = repost_num;
        }

        public void setComments_num(String comments_num) {
            this.comments_num = comments_num;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }
    }
}
