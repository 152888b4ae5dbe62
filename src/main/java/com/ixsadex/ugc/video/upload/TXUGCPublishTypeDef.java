package com.ixsadex.ugc.video.upload;

/**
 * The types of a video publish: what to upload, what comes back, and the listener.
 */
public class TXUGCPublishTypeDef {

    /**
     * The upload's signature (from the app's server) and the local video and cover files.
     */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /**
     * retCode 0: the video's id on the video service and the URLs of the video and its cover.
     */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
