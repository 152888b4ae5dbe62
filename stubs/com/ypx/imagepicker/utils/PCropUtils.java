/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts the centre square out of an image, upright and at most MAX_SIDE pixels wide, and saves it
 * as a JPEG. This is the crop the crop picker applies to every picked image.
 */
public class PCropUtils {
    private static final int MAX_SIDE = 1080;
    private static int sequence;

    /**
     * Returns the path of the cropped copy written to folder, or null if the image can't be read
     * or written.
     */
    public static String cropCenterSquare(String path, String folder) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        // Decodes at the largest power-of-two reduction that still keeps MAX_SIDE pixels.
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int square = Math.min(source.getWidth(), source.getHeight());
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, MAX_SIDE / (float) square);
        matrix.postScale(scale, scale);
        matrix.postRotate(exifDegrees(path));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - square) / 2,
                (source.getHeight() - square) / 2, square, square, matrix, true);

        File dir = new File(folder);
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + "_" + (sequence++) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        } finally {
            if (cropped != source) {
                cropped.recycle();
            }
            source.recycle();
        }
        return out.getAbsolutePath();
    }

    // Rotation that the EXIF orientation tag asks for; 0 if there is none.
    private static int exifDegrees(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
