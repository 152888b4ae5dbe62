/** Stand-in for Tencent LiteAV UGC's TXVideoEditer (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Video editor without a codec: it keeps the settings it is given, "processes" a video by making
 * the requested number of plain thumbnails, "generates" one by writing a video of the cut range's
 * duration at the source's frame size to the output path, and plays a preview as a clock over the
 * requested range. Every callback is posted on the main thread.
 */
public class TXVideoEditer {

    /** Step of the preview clock, in ms. */
    private static final int PREVIEW_STEP_MS = 100;

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int time);

        void onPreviewFinished();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String videoPath;
    private long cutStartTime;
    private long cutEndTime;
    private TXVideoEditConstants.TXThumbnail thumbnail;
    private TXThumbnailListener thumbnailListener;
    private TXVideoProcessListener processListener;
    private TXVideoGenerateListener generateListener;
    private TXVideoPreviewListener previewListener;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    /**
     * The background-music path, its time range and both volumes are only stored and never read,
     * whereas the SDK mixes the music and applies the volumes in the generated video.
     */
    private String bgmPath;
    private long bgmStartTime;
    private long bgmEndTime;
    private float bgmVolume = 1f;
    private float videoVolume = 1f;

    /** Work started before the last cancel() or release() is dropped. */
    private volatile int generation;

    private long playPosition;
    private long playEnd;
    private boolean playing;
    private final Runnable previewTick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            playPosition = Math.min(playPosition + PREVIEW_STEP_MS, playEnd);
            if (previewListener != null) {
                previewListener.onPreviewProgress((int) playPosition);
            }
            if (playPosition >= playEnd) {
                playing = false;
                if (previewListener != null) {
                    previewListener.onPreviewFinished();
                }
            } else {
                mainHandler.postDelayed(this, PREVIEW_STEP_MS);
            }
        }
    };

    public TXVideoEditer(Context context) {
        this.context = context;
    }

    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return 0;
    }

    public void setCutFromTime(long startTime, long endTime) {
        cutStartTime = startTime;
        cutEndTime = endTime;
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailListener(TXThumbnailListener listener) {
        thumbnailListener = listener;
    }

    public void setVideoProcessListener(TXVideoProcessListener listener) {
        processListener = listener;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public int setBGM(String path) {
        bgmPath = path;
        return 0;
    }

    public void setBGMStartTime(long startTime, long endTime) {
        bgmStartTime = startTime;
        bgmEndTime = endTime;
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void setVideoVolume(float volume) {
        videoVolume = volume;
    }

    /**
     * Makes thumbnail.count plain bitmaps of the requested size, evenly spread over the video's
     * duration, then reports completion (failure when the source file is missing).
     */
    public void processVideo() {
        final int run = generation;
        final TXVideoEditConstants.TXThumbnail request = thumbnail;
        final String source = videoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                if (source == null || !new File(source).isFile()) {
                    result.retCode = -1;
                    result.descMsg = "video file not found: " + source;
                    postProcessComplete(run, result);
                    return;
                }
                int count = request == null ? 0 : request.count;
                long duration = TXVideoInfoReader.readDuration(source);
                for (int i = 0; i < count; i++) {
                    final int index = i;
                    final long timeMs = duration * i / count;
                    final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, request.width), Math.max(1, request.height), Bitmap.Config.ARGB_8888);
                    final float progress = (i + 1) / (float) count;
                    post(run, new Runnable() {
                        @Override
                        public void run() {
                            if (thumbnailListener != null) {
                                thumbnailListener.onThumbnail(index, timeMs, bitmap);
                            }
                            if (processListener != null) {
                                processListener.onProcessProgress(progress);
                            }
                        }
                    });
                }
                result.retCode = 0;
                result.descMsg = "";
                postProcessComplete(run, result);
            }
        }, "TXVideoEditer-process").start();
    }

    /**
     * Writes the output as a video of the cut range at the source's frame size (no re-encoding),
     * then reports completion (failure when the source file is missing).
     */
    public void generateVideo(int videoCompressed, final String outputPath) {
        // videoCompressed is ignored, so the output keeps the source's frame size, whereas the SDK
        // encodes at the chosen resolution. Progress is reported only once, as 1, on success and
        // just before completion, not step by step during the work.
        final int run = generation;
        final String source = videoPath;
        final long duration = cutEndTime - cutStartTime;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(source);
                    if (info == null) {
                        throw new IOException("video file not found: " + source);
                    }
                    TXVideoInfoReader.writeVideo(new File(outputPath), duration, info.width, info.height);
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "";
                } catch (IOException e) {
                    result.retCode = -1;
                    result.descMsg = e.getMessage();
                }
                post(run, new Runnable() {
                    @Override
                    public void run() {
                        if (generateListener == null) {
                            return;
                        }
                        if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                            generateListener.onGenerateProgress(1f);
                        }
                        generateListener.onGenerateComplete(result);
                    }
                });
            }
        }, "TXVideoEditer-generate").start();
    }

    /**
     * The param is only kept: nothing is drawn into its videoView, whereas the SDK renders the
     * preview there.
     */
    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewParam = param;
    }

    public void startPlayFromTime(long startTime, long endTime) {
        mainHandler.removeCallbacks(previewTick);
        playPosition = startTime;
        playEnd = endTime;
        playing = true;
        mainHandler.postDelayed(previewTick, PREVIEW_STEP_MS);
    }

    public void pausePlay() {
        playing = false;
        mainHandler.removeCallbacks(previewTick);
    }

    public void resumePlay() {
        if (!playing && playPosition < playEnd) {
            playing = true;
            mainHandler.postDelayed(previewTick, PREVIEW_STEP_MS);
        }
    }

    public void stopPlay() {
        playing = false;
        mainHandler.removeCallbacks(previewTick);
    }

    public void previewAtTime(long timeMs) {
        stopPlay();
        playPosition = timeMs;
    }

    public void cancel() {
        generation++;
        stopPlay();
    }

    public void release() {
        cancel();
        previewParam = null;
    }

    private void postProcessComplete(int run, final TXVideoEditConstants.TXGenerateResult result) {
        post(run, new Runnable() {
            @Override
            public void run() {
                if (processListener != null) {
                    processListener.onProcessComplete(result);
                }
            }
        });
    }

    /**
     * Posts the callback on the main thread unless cancel() or release() came in between.
     */
    private void post(final int run, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (run == generation) {
                    callback.run();
                }
            }
        });
    }
}
