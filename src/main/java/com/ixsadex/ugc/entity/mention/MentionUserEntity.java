/*
 * One user who can be mentioned, with the avatar, nickname and counts needed for a picker row. It
 * extends BaseIndexPinyinBean so an index bar can group users by the pinyin of their nickname.
 * Users flagged isTop are kept out of that grouping: they get no floating section header and their
 * name is not converted to pinyin.
 */
package com.ixsadex.ugc.entity.mention;

import com.ixsadex.baselib.widget.SideBar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class MentionUserEntity extends BaseIndexPinyinBean implements Serializable {

    public int user_id;
    public String head_portrait, nick_name;
    public int dynamic_num, fans_num;

    /**
     * Both flags default to false, so a user is indexed by pinyin unless marked otherwise.
     */
    public boolean recent_contacts = false;
    public boolean isTop = false;

    public int getUser_id() {
        return user_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public boolean isRecent_contacts() {
        return recent_contacts;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setRecent_contacts(boolean recent_contacts) {
        this.recent_contacts = recent_contacts;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * isTop users get no floating section header, so they stay outside the letter groups.
     */
    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public String getTarget() {
        return nick_name;
    }

    @Override
    public boolean isNeedToPinyin() {
        // Pinyin conversion is skipped for isTop users, which matches their having no section
        // header.
        return !isTop;
    }

}
