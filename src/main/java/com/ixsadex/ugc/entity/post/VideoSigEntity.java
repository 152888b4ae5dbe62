/*
 * Serializable holder for the expires, timestamp and userid values of a video signature. Nothing
 * here relates expires to timestamp.
 */
package com.ixsadex.ugc.entity.post;

import java.io.Serializable;

public class VideoSigEntity implements Serializable {

    public int expires;
    /**
     * The timestamp is a long while expires is an int, so the two are stored with different
     * ranges.
     */
    public long timestamp;
    public String userid;


    public int getExpires() {
        return expires;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserid() {
        return userid;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
