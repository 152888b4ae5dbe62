/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Reads the images and videos of external storage from MediaStore, newest first. Needs the
 * storage permission; a missing provider gives an empty list.
 */
public class MediaStoreLoader {
    private static final String MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE;
    private static final String MIME_TYPE = MediaStore.MediaColumns.MIME_TYPE;
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.VideoColumns.DURATION
    };

    /**
     * All images (without GIFs unless showGif) and, if showVideo, all videos. Blocks on the
     * content provider, so call it off the main thread.
     */
    public static ArrayList<ImageItem> load(Context context, boolean showVideo, boolean showGif) {
        String selection = "(" + MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + (showGif ? "" : " AND " + MIME_TYPE + "!='image/gif'") + ")";
        if (showVideo) {
            selection += " OR " + MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                PROJECTION, selection, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.id = cursor.getLong(0);
                item.path = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.duration = cursor.getLong(5);
                if (!TextUtils.isEmpty(item.path)) {
                    items.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * The image at a MediaStore images uri (a photo just taken), with its size read from the file;
     * null if the row has no file.
     */
    public static ImageItem loadImage(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        ImageItem item = null;
        try {
            if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(1))) {
                item = new ImageItem();
                item.id = cursor.getLong(0);
                item.path = cursor.getString(1);
                item.mimeType = "image/jpeg";
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.path, bounds);
                item.width = bounds.outWidth;
                item.height = bounds.outHeight;
            }
        } finally {
            cursor.close();
        }
        return item;
    }
}
