/*
 * Carries a user's notification and privacy settings as a record id, a user_id and one nested
 * UserSettingBean that groups seventeen int flags. Every getter returns its field as stored and
 * every setter replaces it without checks, so the values are whatever the caller or parser put
 * there. The outer and inner types are joined only by the user_setting reference, which stays null
 * until set.
 */
package com.ixsadex.ixsadex.entity.setting;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class NoticeSettingEntity extends BaseEntity{

    /**
     * id is an int while user_id is a String, so the two identifiers cannot be compared directly
     * without conversion.
     */
    public int id;
    public String user_id;
    /**
     * getUser_setting returns this same reference, so changes made to the returned bean are seen
     * through this entity too.
     */
    public UserSettingBean user_setting;

    public int getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public UserSettingBean getUser_setting() {
        return user_setting;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_setting(UserSettingBean user_setting) {
        this.user_setting = user_setting;
    }

    /**
     * Declared static, so an instance needs no enclosing NoticeSettingEntity and can be built and
     * passed around on its own.
     */
    public static class UserSettingBean {

        /**
         * Every setting is a plain int that defaults to 0 when never set; nothing in this class
         * limits the range, so any int value is stored as given.
         */
        public int receive_message;
        public int praise_and_collection;
        public int new_follow;
        public int comments;
        public int private_letter;
        public int follow_user_new_notes;
        public int hot_news_notes;
        public int follow_brand_user_new;
        public int collected_goods_changes;
        public int limit_comment;
        public int my_follow_user_comment;
        /**
         * The four no_recommend_ fields form one group by prefix, but each is an independent int
         * with no rule linking them.
         */
        public int no_recommend_address_book;
        public int no_recommend_wechat;
        public int no_recommend_qq;
        public int no_recommend_microblog;
        /**
         * wifi_autoplay_video and logistics_notice are ordinary ints like the rest; field order
         * here has no effect on the getters or setters.
         */
        public int wifi_autoplay_video;
        public int logistics_notice;


        /**
         * Getters follow the alphabetical order of field names rather than declaration order; each
         * returns its int unchanged.
         */
        public int getCollected_goods_changes() {
            return collected_goods_changes;
        }

        public int getComments() {
            return comments;
        }

        public int getFollow_brand_user_new() {
            return follow_brand_user_new;
        }

        public int getFollow_user_new_notes() {
            return follow_user_new_notes;
        }

        public int getHot_news_notes() {
            return hot_news_notes;
        }

        public int getLimit_comment() {
            return limit_comment;
        }

        public int getLogistics_notice() {
            return logistics_notice;
        }

        public int getMy_follow_user_comment() {
            return my_follow_user_comment;
        }

        public int getNew_follow() {
            return new_follow;
        }

        public int getNo_recommend_address_book() {
            return no_recommend_address_book;
        }

        public int getNo_recommend_microblog() {
            return no_recommend_microblog;
        }

        public int getNo_recommend_qq() {
            return no_recommend_qq;
        }

        public int getNo_recommend_wechat() {
            return no_recommend_wechat;
        }

        public int getPraise_and_collection() {
            return praise_and_collection;
        }

        public int getPrivate_letter() {
            return private_letter;
        }

        public int getReceive_message() {
            return receive_message;
        }

        public int getWifi_autoplay_video() {
            return wifi_autoplay_video;
        }

        /**
         * Setters likewise run alphabetically and assign without validation, so writing one field
         * never touches another.
         */
        public void setCollected_goods_changes(int collected_goods_changes) {
            this.collected_goods_changes = collected_goods_changes;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setFollow_brand_user_new(int follow_brand_user_new) {
            this.follow_brand_user_new = follow_brand_user_new;
        }

        public void setFollow_user_new_notes(int follow_user_new_notes) {
            this.follow_user_new_notes = follow_user_new_notes;
        }

        public void setHot_news_notes(int hot_news_notes) {
            this.hot_news_notes = hot_news_notes;
        }

        public void setLimit_comment(int limit_comment) {
            this.limit_comment = limit_comment;
        }

        public void setLogistics_notice(int logistics_notice) {
            this.logistics_notice = logistics_notice;
        }

        public void setMy_follow_user_comment(int my_follow_user_comment) {
            this.my_follow_user_comment = my_follow_user_comment;
        }

        public void setNew_follow(int new_follow) {
            this.new_follow = new_follow;
        }

        public void setNo_recommend_address_book(int no_recommend_address_book) {
            this.no_recommend_address_book = no_recommend_address_book;
        }

        public void setNo_recommend_microblog(int no_recommend_microblog) {
            this.no_recommend_microblog = no_recommend_microblog;
        }

        public void setNo_recommend_qq(int no_recommend_qq) {
            this.no_recommend_qq = no_recommend_qq;
        }

        public void setNo_recommend_wechat(int no_recommend_wechat) {
            this.no_recommend_wechat = no_recommend_wechat;
        }

        public void setPraise_and_collection(int praise_and_collection) {
            this.praise_and_collection = praise_and_collection;
        }

        public void setPrivate_letter(int private_letter) {
            this.private_letter = private_letter;
        }

        public void setReceive_message(int receive_message) {
            this.receive_message = receive_message;
        }

        public void setWifi_autoplay_video(int wifi_autoplay_video) {
            this.wifi_autoplay_video = wifi_autoplay_video;
        }
    }
}
