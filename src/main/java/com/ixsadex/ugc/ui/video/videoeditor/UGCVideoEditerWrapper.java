package com.ixsadex.ugc.ui.video.videoeditor;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The video-editing session shared by the preprocess, edit, effect and publish screens: the
 * editer, the video's info, its thumbnails by time, the cut range, and the screens that follow the
 * preview (the wrapper is the editer's one preview listener and passes each call on).
 */
public class UGCVideoEditerWrapper {

    private static UGCVideoEditerWrapper instance;

    private TXVideoEditer editer;
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private final TreeMap<Long, Bitmap> thumbnails = new TreeMap<>();
    private long cutterStartTime;
    private long cutterEndTime;
    private boolean reverse;
    private final List<TXVideoPreviewListenerWrapper> previewListeners = new ArrayList<>();

    private final TXVideoEditer.TXVideoPreviewListener previewListener = new TXVideoEditer.TXVideoPreviewListener() {
        @Override
        public void onPreviewProgress(int time) {
            for (TXVideoPreviewListenerWrapper listener : new ArrayList<>(previewListeners)) {
                listener.onPreviewProgressWrapper(time);
            }
        }

        @Override
        public void onPreviewFinished() {
            for (TXVideoPreviewListenerWrapper listener : new ArrayList<>(previewListeners)) {
                listener.onPreviewFinishedWrapper();
            }
        }
    };

    public static synchronized UGCVideoEditerWrapper getInstance() {
        if (instance == null) {
            instance = new UGCVideoEditerWrapper();
        }
        return instance;
    }

    public void setEditer(TXVideoEditer editer) {
        this.editer = editer;
        if (editer != null) {
            editer.setTXVideoPreviewListener(previewListener);
        }
    }

    public TXVideoEditer getEditer() {
        return editer;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return videoInfo;
    }

    public long getCutterStartTime() {
        return cutterStartTime;
    }

    public long getCutterEndTime() {
        return cutterEndTime;
    }

    /**
     * Sets both ends of the cut range, in ms.
     */
    public void setCutterStartTime(long startTime, long endTime) {
        cutterStartTime = startTime;
        cutterEndTime = endTime;
    }

    public synchronized void addThumbnailBitmap(long timeMs, Bitmap bitmap) {
        thumbnails.put(timeMs, bitmap);
    }

    /**
     * Every thumbnail, in time order.
     */
    public synchronized List<Bitmap> getAllThumbnails() {
        return new ArrayList<>(thumbnails.values());
    }

    /**
     * count thumbnails picked evenly over the video (all of them when there are fewer).
     */
    public synchronized List<Bitmap> getThumbnailLists(int count) {
        List<Bitmap> all = new ArrayList<>(thumbnails.values());
        if (count <= 0 || all.size() <= count) {
            return all;
        }
        List<Bitmap> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            picked.add(all.get(i * all.size() / count));
        }
        return picked;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void addTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        if (listener != null && !previewListeners.contains(listener)) {
            previewListeners.add(listener);
        }
    }

    public void removeTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        previewListeners.remove(listener);
    }

    /**
     * Ends the session: no editer, info, thumbnails or cut range are left.
     */
    public synchronized void clear() {
        if (editer != null) {
            editer.setTXVideoPreviewListener(null);
        }
        editer = null;
        videoInfo = null;
        thumbnails.clear();
        cutterStartTime = 0;
        cutterEndTime = 0;
        reverse = false;
    }

    /**
     * A screen that follows the preview of the shared editer.
     */
    public interface TXVideoPreviewListenerWrapper {
        void onPreviewProgressWrapper(int time);

        void onPreviewFinishedWrapper();
    }
}
