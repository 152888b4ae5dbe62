package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

/**
 * Device checks before a download: is there a network, is there room on external storage.
 */
public class VideoDeviceUtil {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when external storage has more free bytes than asked for (an unknown size, below 0, fits).
     */
    public static boolean isExternalStorageSpaceEnough(long bytes) {
        if (bytes < 0) {
            return true;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() > bytes;
    }
}
