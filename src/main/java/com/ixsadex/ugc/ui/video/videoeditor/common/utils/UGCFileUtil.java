package com.ixsadex.ugc.ui.video.videoeditor.common.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

    /**
     * Copies the app's asset file or folder at path (e.g. the sticker pack "paster") to the file
     * or folder to, leaving the files already there.
     */
    public static void copyAssets(AssetManager assets, String path, File to) {
        try {
            String[] names = assets.list(path);
            for (String name : names) {
                copyAssets(assets, path + "/" + name, new File(to, name));
            }
            if (names.length == 0 && !to.exists()) {
                to.getParentFile().mkdirs();
                try (InputStream in = assets.open(path)) {
                    Files.copy(in, to.toPath());
                } catch (IOException e) {
                    to.delete();
                    throw e;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
