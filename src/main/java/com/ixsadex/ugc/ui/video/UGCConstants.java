package com.ixsadex.ugc.ui.video;

import com.ixsadex.baselib.utils.IxsaDexFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the video tools write: the recording output and its parts, and the generated video.
 */
public class UGCConstants {

    private static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * Folder of recorded videos.
     */
    public static String getCustomVideoOutputBasePath() {
        File dir = new File(IxsaDexFileUtils.getIxsaDexVideoFilePath(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A new recording's file in the given folder (".mp4").
     */
    public static String getCustomVideoOutputPath(String basePath) {
        return basePath + File.separator + "TXUGC_" + timestamp() + ".mp4";
    }

    /**
     * The folder of the recorder's parts in the given folder.
     */
    public static String getCustomVideoPartFolder(String basePath) {
        File dir = new File(basePath, "parts");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A new file for the video generated from the edit (".mp4").
     */
    public static String getIxsaDexGenerateVideoFilePath() {
        return IxsaDexFileUtils.getIxsaDexVideoFilePath() + File.separator + "TXVideo_" + timestamp() + ".mp4";
    }
}
