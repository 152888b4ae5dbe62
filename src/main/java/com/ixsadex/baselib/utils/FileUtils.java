package com.ixsadex.baselib.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file at path; true when no file is left there.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
