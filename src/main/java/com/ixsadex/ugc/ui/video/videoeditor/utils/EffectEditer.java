/*
 * Holds the background-music settings of the edit in one shared instance, created lazily: the
 * track's name and path, a position, start and end times, a duration, and the music and video
 * volumes. The accessors are plain, and no value is checked or tied to another. clear() returns
 * every field to the values a fresh instance starts with.
 */
package com.ixsadex.ugc.ui.video.videoeditor.utils;

/**
 * The committed background-music settings of the video being edited.
 */
public class EffectEditer {

    /**
     * Created by the first getInstance call. The method is synchronized, so concurrent first calls
     * still end with a single instance.
     */
    private static EffectEditer instance;

    private String bgmName;
    private String bgmPath;
    private long bgmPos;
    /**
     * Both volumes start at 1f, and clear() sets the same value so a cleared instance matches a
     * new one.
     */
    private float bgmVolume = 1f;
    private float videoVolume = 1f;
    private long bgmStartTime;
    private long bgmEndTime;
    private long bgmDuration;

    public static synchronized EffectEditer getInstance() {
        if (instance == null) {
            instance = new EffectEditer();
        }
        return instance;
    }

    /**
     * Back to no music at full volumes.
     */
    public void clear() {
        // Each field gets its initial value back: null strings, zero times and a position of 0,
        // and volumes of 1f.
        bgmName = null;
        bgmPath = null;
        bgmPos = 0;
        bgmVolume = 1f;
        videoVolume = 1f;
        bgmStartTime = 0;
        bgmEndTime = 0;
        bgmDuration = 0;
    }

    public String getBgmName() {
        return bgmName;
    }

    public void setBgmName(String bgmName) {
        this.bgmName = bgmName;
    }

    public String getBgmPath() {
        return bgmPath;
    }

    public void setBgmPath(String bgmPath) {
        this.bgmPath = bgmPath;
    }

    public long getBgmPos() {
        return bgmPos;
    }

    public void setBgmPos(long bgmPos) {
        this.bgmPos = bgmPos;
    }

    public float getBgmVolume() {
        return bgmVolume;
    }

    public void setBgmVolume(float bgmVolume) {
        this.bgmVolume = bgmVolume;
    }

    public float getVideoVolume() {
        return videoVolume;
    }

    public void setVideoVolume(float videoVolume) {
        this.videoVolume = videoVolume;
    }

    public long getBgmStartTime() {
        return bgmStartTime;
    }

    public void setBgmStartTime(long bgmStartTime) {
        this.bgmStartTime = bgmStartTime;
    }

    public long getBgmEndTime() {
        return bgmEndTime;
    }

    public void setBgmEndTime(long bgmEndTime) {
        this.bgmEndTime = bgmEndTime;
    }

    public long getBgmDuration() {
        return bgmDuration;
    }

    public void setBgmDuration(long bgmDuration) {
        this.bgmDuration = bgmDuration;
    }
}
