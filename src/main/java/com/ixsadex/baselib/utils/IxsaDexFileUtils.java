package com.ixsadex.baselib.utils;

import com.ixsadex.baselib.base.BaseApplication;

import java.io.File;

/**
 * The app's storage folders, all under the application's files dir. Each getter creates its
 * folder when it is missing.
 */
public class IxsaDexFileUtils {

    private IxsaDexFileUtils() {
    }

    private static File folder(String name) {
        File dir = new File(BaseApplication.getsInstance().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Root folder of the MMKV store.
     */
    public static String getIxsaDexSpFile() {
        return folder("mmkv").getAbsolutePath();
    }

    /**
     * Folder for images saved by the app.
     */
    public static File getIxsaDexImageFile() {
        return folder("image");
    }

    /**
     * Folder for cropped images.
     */
    public static String getIxsaDexImageCacheFilePath() {
        return folder("image" + File.separator + "cache").getAbsolutePath();
    }

    /**
     * Folder for generated videos; always the same path.
     */
    public static String getIxsaDexVideoFilePath() {
        return folder("video").getAbsolutePath();
    }
}
