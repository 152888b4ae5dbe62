/** Stand-in for Tencent LiteAV UGC's TXUGCRecord (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Recorder without a camera: time runs while "recording", each part becomes a video file of its
 * duration in the parts folder, and stopRecord writes the video (the parts' total duration) and a
 * plain cover image where it was asked to; the videos have the frame size set up by the
 * resolution and aspect ratio. The effect settings are only kept. Every callback is posted on the
 * main thread.
 */
public class TXUGCRecord {

    private static final String TAG = "TXUGCRecord";
    private static final int PROGRESS_STEP_MS = 100;
    /** Event sent when a part ends. */
    private static final int EVT_PART_END = 1;

    private static TXUGCRecord instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();

    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCCustomConfig config;
    private TXCloudVideoView videoView;

    private String videoPath;
    private String partsFolder;
    private String coverPath;
    private boolean recording;
    private boolean partRunning;
    private long partStartedAt;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (!partRunning) {
                return;
            }
            long elapsed = partsManager.getDuration() + SystemClock.elapsedRealtime() - partStartedAt;
            if (listener != null) {
                listener.onRecordProgress(elapsed);
            }
            if (config != null && config.maxDuration > 0 && elapsed >= config.maxDuration) {
                stopRecord();
            } else {
                mainHandler.postDelayed(this, PROGRESS_STEP_MS);
            }
        }
    };

    private int recordSpeed;
    private boolean mute;
    private int renderMode;
    private int resolution;
    private int homeOrientation;
    private int renderRotation;
    private int aspectRatio;
    private boolean frontCamera;
    private int beautyStyle;
    private int beautyLevel;
    private int whiteningLevel;
    private int ruddyLevel;
    private int faceScaleLevel;
    private int eyeScaleLevel;
    private int faceShortLevel;
    private int faceVLevel;
    private int chinLevel;
    private int noseSlimLevel;
    private float specialRatio;
    private Bitmap filter;
    private String greenScreenFile;
    private String motionTmpl;
    private String bgmPath;
    private boolean bgmPlaying;

    private TXUGCRecord(Context context) {
        this.context = context;
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public void startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView videoView) {
        this.config = config;
        this.frontCamera = config != null && config.isFront;
        if (this.videoView != null && this.videoView != videoView) {
            this.videoView.removeVideoView();
        }
        this.videoView = videoView;
        if (videoView != null) {
            videoView.addVideoView();
        }
    }

    public void stopCameraPreview() {
        if (videoView != null) {
            videoView.removeVideoView();
            videoView = null;
        }
    }

    /**
     * Starts a recording: 0 on success, -1 while one is running, -2 without an output path.
     */
    public int startRecord(String videoPath, String partsFolder, String coverPath) {
        if (recording) {
            return -1;
        }
        if (TextUtils.isEmpty(videoPath)) {
            return -2;
        }
        this.videoPath = videoPath;
        this.partsFolder = partsFolder;
        this.coverPath = coverPath;
        recording = true;
        startPart();
        return 0;
    }

    /**
     * Ends the running part: 0, or -1 when no part runs.
     */
    public int pauseRecord() {
        if (!partRunning) {
            return -1;
        }
        endPart();
        return 0;
    }

    /**
     * Starts a new part: 0, or -1 when no recording is paused.
     */
    public int resumeRecord() {
        if (!recording || partRunning) {
            return -1;
        }
        startPart();
        return 0;
    }

    /**
     * Ends the recording: writes the video and the cover and reports the result (failure when
     * nothing was recorded or a file cannot be written). Returns -1 when no recording runs.
     */
    public int stopRecord() {
        if (!recording) {
            return -1;
        }
        if (partRunning) {
            endPart();
        }
        recording = false;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        if (partsManager.getPartsPathList().isEmpty()) {
            result.retCode = -1;
            result.descMsg = "no recorded part";
        } else {
            try {
                writeVideo(new File(videoPath), partsManager.getDuration());
                if (!TextUtils.isEmpty(coverPath)) {
                    writeCover(new File(coverPath));
                }
                result.retCode = 0;
                result.descMsg = "";
            } catch (IOException e) {
                result.retCode = -1;
                result.descMsg = e.getMessage();
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordComplete(result);
                }
            }
        });
        return 0;
    }

    public void snapshot(final TXRecordCommon.ITXSnapshotListener snapshotListener) {
        final Bitmap bitmap = plainFrame();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (snapshotListener != null) {
                    snapshotListener.onSnapshot(bitmap);
                }
            }
        });
    }

    public void release() {
        partRunning = false;
        recording = false;
        mainHandler.removeCallbacks(progressTick);
        stopCameraPreview();
        bgmPlaying = false;
    }

    public void setRecordSpeed(int recordSpeed) {
        this.recordSpeed = recordSpeed;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setVideoRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setVideoResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public boolean switchCamera(boolean isFront) {
        frontCamera = isFront;
        return true;
    }

    /**
     * There is no camera here, hence no torch: returns false.
     */
    public boolean toggleTorch(boolean enable) {
        return false;
    }

    /**
     * There is no camera here, hence no zoom: returns 0.
     */
    public int getMaxZoom() {
        return 0;
    }

    public boolean setZoom(int value) {
        return false;
    }

    public void setFocusPosition(float x, float y) {
    }

    public void setBeautyDepth(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
    }

    public void setFaceScaleLevel(int level) {
        faceScaleLevel = level;
    }

    public void setEyeScaleLevel(int level) {
        eyeScaleLevel = level;
    }

    public void setFaceShortLevel(int level) {
        faceShortLevel = level;
    }

    public void setFaceVLevel(int level) {
        faceVLevel = level;
    }

    public void setChinLevel(int level) {
        chinLevel = level;
    }

    public void setNoseSlimLevel(int level) {
        noseSlimLevel = level;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    public void setFilter(Bitmap filter) {
        this.filter = filter;
    }

    public boolean setGreenScreenFile(String path, boolean isLoop) {
        greenScreenFile = path;
        return true;
    }

    public void setMotionTmpl(String path) {
        motionTmpl = path;
    }

    /**
     * Keeps the music path; returns its duration in ms (0 when it cannot be read).
     */
    public int setBGM(String path) {
        bgmPath = path;
        return (int) TXVideoInfoReader.readDuration(path);
    }

    public long getMusicDuration(String path) {
        return TXVideoInfoReader.readDuration(path);
    }

    public boolean playBGMFromTime(int startTime, int endTime) {
        bgmPlaying = bgmPath != null;
        return bgmPlaying;
    }

    public boolean pauseBGM() {
        bgmPlaying = false;
        return true;
    }

    public boolean resumeBGM() {
        bgmPlaying = bgmPath != null;
        return bgmPlaying;
    }

    public boolean stopBGM() {
        bgmPlaying = false;
        return true;
    }

    private void startPart() {
        partRunning = true;
        partStartedAt = SystemClock.elapsedRealtime();
        mainHandler.removeCallbacks(progressTick);
        mainHandler.postDelayed(progressTick, PROGRESS_STEP_MS);
    }

    /**
     * Ends the running part: writes its file, adds it to the parts and sends the part-end event.
     */
    private void endPart() {
        partRunning = false;
        mainHandler.removeCallbacks(progressTick);
        long duration = SystemClock.elapsedRealtime() - partStartedAt;
        File folder = new File(TextUtils.isEmpty(partsFolder) ? new File(videoPath).getParent() : partsFolder);
        File part = new File(folder, "part_" + System.currentTimeMillis() + ".mp4");
        try {
            writeVideo(part, duration);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + part, e);
        }
        partsManager.addPart(part.getAbsolutePath(), duration);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordEvent(EVT_PART_END, new Bundle());
                }
            }
        });
    }

    /**
     * Writes a video of that duration at the frame size set up: the resolution is the long side
     * of 9:16 (aspect ratio 0); 3:4 (1) and 1:1 (2) keep its short side.
     */
    private void writeVideo(File file, long duration) throws IOException {
        int width = resolution * 9 / 16;
        TXVideoInfoReader.writeVideo(file, duration, width, aspectRatio == 1 ? width * 4 / 3 : aspectRatio == 2 ? width : resolution);
    }

    private void writeCover(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            plainFrame().compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /**
     * A plain frame of the preview's size (720x1280 while the preview is not laid out).
     */
    private Bitmap plainFrame() {
        int width = videoView != null && videoView.getWidth() > 0 ? videoView.getWidth() : 720;
        int height = videoView != null && videoView.getHeight() > 0 ? videoView.getHeight() : 1280;
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
