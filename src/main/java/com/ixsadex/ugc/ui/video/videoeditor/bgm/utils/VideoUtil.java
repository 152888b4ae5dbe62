package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

import android.content.Context;

import com.ixsadex.baselib.base.BaseApplication;

/**
 * Gives the download helpers the application context.
 */
public class VideoUtil {

    public static Context getContext() {
        return BaseApplication.getsInstance();
    }
}
