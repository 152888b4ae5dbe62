package com.ixsadex.ugc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixsadex.baselib.base.BaseApplication;

import java.io.InputStream;

/**
 * Reads the local images the photo tools work on: a file path, or a content:/file: URI (as the
 * camera's MediaStore inserts give).
 */
public class ImageLoader {

    /**
     * {width, height} of the image, {0, 0} when it cannot be read.
     */
    public static int[] readSize(String pathOrUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(pathOrUri, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * The image as a bitmap, or null when it cannot be read.
     */
    public static Bitmap load(String pathOrUri) {
        return decode(pathOrUri, new BitmapFactory.Options());
    }

    private static Bitmap decode(String pathOrUri, BitmapFactory.Options options) {
        if (pathOrUri == null) {
            return null;
        }
        if (pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:")) {
            try (InputStream in = BaseApplication.getsInstance().getContentResolver().openInputStream(Uri.parse(pathOrUri))) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(pathOrUri, options);
    }
}
