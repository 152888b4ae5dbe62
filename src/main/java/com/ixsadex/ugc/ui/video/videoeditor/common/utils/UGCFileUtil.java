package com.ixsadex.ugc.ui.video.videoeditor.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the video tools.
 */
public class UGCFileUtil {

    /**
     * The whole text of a (JSON) file, or "" when it is missing or cannot be read.
     */
    public static String getJsonFromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
