package com.ixsadex.ugc.ui.video.videoeditor.bgm.music;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One background-music track, from the server's list or the device's music: its name, singer,
 * file path or URL, duration and size, and whether the video already uses it.
 */
public class MusicEntity implements Serializable {
    public long id;
    public String name;
    public String singer;
    public String path;
    public int duration;
    public long size;
    public long albumId;
    /** Album art of a local track; not serialised (Bitmap is not Serializable). */
    public transient Bitmap bitmap;
    public boolean using;

    public MusicEntity() {
    }

    public MusicEntity(long id, String name, String singer, String path, int duration, long size, long albumId, Bitmap bitmap) {
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.albumId = albumId;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }
}
