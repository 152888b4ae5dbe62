/** Stand-in for Tencent LiteAV UGC's TXVideoInfoReader (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.ugc;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Reads the duration and frame size of a video file: a file the stand-ins wrote (writeVideo) from
 * its header, any other with MediaMetadataRetriever. A value that cannot be read is 0; a file that
 * does not exist gives null.
 */
public class TXVideoInfoReader {

    private static final String TAG = "TXVideoInfoReader";
    /** Length of a file that writeVideo wrote: 'ftyp', then 'moov' of 'mvhd' and a 'trak' with its 'tkhd'. */
    private static final int WRITTEN_LENGTH = 240;
    private static final int MOOV = 0x6d6f6f76;
    private static TXVideoInfoReader instance;

    public static synchronized TXVideoInfoReader getInstance() {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        TXVideoEditConstants.TXVideoInfo info = readWritten(path);
        if (info != null) {
            return info;
        }
        info = new TXVideoEditConstants.TXVideoInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read " + path, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    /**
     * Duration in ms of an audio or video file, 0 when it cannot be read.
     */
    static long readDuration(String path) {
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        TXVideoEditConstants.TXVideoInfo written = readWritten(path);
        if (written != null) {
            return written.duration;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read " + path, e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes a video file of the stand-ins: an MP4 header (no samples) that holds the duration in
     * ms (mvhd, timescale 1000) and the frame size (tkhd).
     */
    static void writeVideo(File file, long duration, int width, int height) throws IOException {
        ByteBuffer box = ByteBuffer.allocate(WRITTEN_LENGTH);
        box.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        box.putInt(216).putInt(MOOV).putInt(108).put("mvhd".getBytes()).putInt(52, 1000).putInt(56, (int) duration);
        box.position(140);
        box.putInt(100).put("trak".getBytes()).putInt(92).put("tkhd".getBytes()).putInt(176, (int) duration);
        box.putInt(232, width << 16).putInt(236, height << 16);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(box.array());
        }
    }

    /**
     * Duration and frame size of a file that writeVideo wrote, null for any other file.
     */
    private static TXVideoEditConstants.TXVideoInfo readWritten(String path) {
        File file = new File(path);
        if (file.length() != WRITTEN_LENGTH) {
            return null;
        }
        ByteBuffer box;
        try {
            box = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return null;
        }
        if (box.getInt(28) != MOOV) {
            return null;
        }
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.duration = box.getInt(56);
        info.width = box.getInt(232) >>> 16;
        info.height = box.getInt(236) >>> 16;
        return info;
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
