/*
 * Describes the video attached to a NoteMessageEntity: pixel width and height, a cover image
 * string and a play URL string, with bean accessors. Both sizes default to 0, so a caller deriving
 * an aspect ratio must guard that case; a height of 1280 over a width of 720 gives about 1.78.
 */
package com.ixsadex.im.entity.custommessage;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    public int width, height;
    public String video_frontcover, video_play_url;

    public int getHeight() {
        return height;
    }

    public String getVideo_frontcover() {
        return video_frontcover;
    }

    public String getVideo_play_url() {
        return video_play_url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVideo_frontcover(String video_frontcover) {
        this.video_frontcover = video_frontcover;
    }

    public void setVideo_play_url(String video_play_url) {
        this.video_play_url = video_play_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
