/*
 * Holds the two user lists of a mention-candidates response, recent contacts and followed users.
 * Each element is a MentionUserEntity.
 */
package com.ixsadex.ugc.entity.mention;

import java.io.Serializable;
import java.util.List;

public class MentionUserListEntity implements Serializable {

    /**
     * This list is named like MentionUserEntity's boolean recent_contacts field, but the two are
     * separate values.
     */
    public List<MentionUserEntity> recent_contacts;
    public List<MentionUserEntity> my_follow_user;

    public List<MentionUserEntity> getRecent_contacts() {
        return recent_contacts;
    }

    public List<MentionUserEntity> getMy_follow_user() {
        return my_follow_user;
    }

    public void setRecent_contacts(List<MentionUserEntity> recent_contacts) {
        this.recent_contacts = recent_contacts;
    }

    public void setMy_follow_user(List<MentionUserEntity> my_follow_user) {
        this.my_follow_user = my_follow_user;
    }

}
