package com.ixsadex.ixsadex.entity.base;

/**
 * The video of a note. Same data as im's VideoEntity (width, height, video_play_url,
 * video_frontcover), which it is.
 */
public class VideoEntity extends com.ixsadex.im.entity.custommessage.VideoEntity {
}
