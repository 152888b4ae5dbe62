package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Album art of a local track from MediaStore.
 */
public class MusciUtil {

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * The album's art (a quarter-size copy when small), or null when there is none and no default
     * is allowed; the default is a plain grey square.
     */
    public static Bitmap getArtwork(Context context, long artistId, long albumId, boolean allowDefault, boolean small) {
        Bitmap bitmap = null;
        if (albumId >= 0) {
            Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = small ? 4 : 1;
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception ignored) {
                bitmap = null;
            }
        }
        if (bitmap == null && allowDefault) {
            bitmap = Bitmap.createBitmap(small ? 50 : 200, small ? 50 : 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF9E9E9E);
        }
        return bitmap;
    }
}
