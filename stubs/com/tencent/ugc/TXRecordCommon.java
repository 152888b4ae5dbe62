/** Stand-in for Tencent LiteAV UGC's TXRecordCommon (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Listener and value types of the recorder.
 */
public class TXRecordCommon {

    /**
     * Recording events (1: a part ended), progress in ms, and the final result.
     */
    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    /**
     * Recording settings given with the preview; durations in ms.
     */
    public static class TXUGCCustomConfig {
        public int minDuration;
        public int maxDuration;
        public boolean isFront;
        public boolean touchFocus;
        public boolean needEdit;
    }

    /**
     * Outcome of a recording: retCode 0 is success, negative is failure.
     */
    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }
}
