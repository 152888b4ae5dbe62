/** Stand-in for Tencent LiteAV UGC's TXVideoEditConstants (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.ugc;

import android.widget.FrameLayout;

/**
 * Constants and value types of the video editor.
 */
public class TXVideoEditConstants {

    public static final int GENERATE_RESULT_OK = 0;

    public static final int PREVIEW_RENDER_MODE_FILL_EDGE = 2;

    /**
     * Where and how the editor's preview is shown.
     */
    public static class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }

    /**
     * Outcome of processing or generating a video: retCode 0 is success.
     */
    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    /**
     * Outcome of joining videos: retCode 0 is success.
     */
    public static class TXJoinerResult {
        public int retCode;
        public String descMsg;
    }

    /**
     * Duration (ms) and frame size of a video file.
     */
    public static class TXVideoInfo {
        public long duration;
        public int width;
        public int height;
    }

    /**
     * How many thumbnails to make while processing, and their size.
     */
    public static class TXThumbnail {
        public int count;
        public int width;
        public int height;
    }
}
