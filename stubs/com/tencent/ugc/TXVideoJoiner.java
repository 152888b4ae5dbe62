/** Stand-in for Tencent LiteAV UGC's TXVideoJoiner (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Video joiner without a codec: joinVideo writes the output as a video of the list's summed
 * duration at the first video's frame size, then reports progress and completion on the main
 * thread.
 */
public class TXVideoJoiner {

    public interface TXVideoJoinerListener {
        void onJoinProgress(float progress);

        void onJoinComplete(TXVideoEditConstants.TXJoinerResult result);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> videoPathList = new ArrayList<>();
    private TXVideoJoinerListener listener;

    public TXVideoJoiner(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list; returns 0, or -1 when it is empty.
     */
    public int setVideoPathList(List<String> videoPathList) {
        this.videoPathList = videoPathList == null ? new ArrayList<String>() : new ArrayList<>(videoPathList);
        return this.videoPathList.isEmpty() ? -1 : 0;
    }

    public void setVideoJoinerListener(TXVideoJoinerListener listener) {
        this.listener = listener;
    }

    /**
     * videoCompressed is ignored, so the output takes the first video's frame size, whereas the
     * SDK encodes at the chosen resolution. Progress comes only once, as 1, on success and just
     * before completion.
     */
    public void joinVideo(int videoCompressed, final String outputPath) {
        final List<String> paths = videoPathList;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXVideoEditConstants.TXJoinerResult result = new TXVideoEditConstants.TXJoinerResult();
                try {
                    if (paths.isEmpty()) {
                        throw new IOException("no video to join");
                    }
                    TXVideoEditConstants.TXVideoInfo joined = new TXVideoEditConstants.TXVideoInfo();
                    for (String path : paths) {
                        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
                        if (info == null) {
                            throw new IOException("video file not found: " + path);
                        }
                        joined.duration += info.duration;
                        joined.width = joined.width == 0 ? info.width : joined.width;
                        joined.height = joined.height == 0 ? info.height : joined.height;
                    }
                    TXVideoInfoReader.writeVideo(new File(outputPath), joined.duration, joined.width, joined.height);
                    result.retCode = 0;
                    result.descMsg = "";
                } catch (IOException e) {
                    result.retCode = -1;
                    result.descMsg = e.getMessage();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result.retCode == 0) {
                            listener.onJoinProgress(1f);
                        }
                        listener.onJoinComplete(result);
                    }
                });
            }
        }, "TXVideoJoiner").start();
    }
}
