/*
 * Reads every audio row from MediaStore's external storage on a worker thread and turns each row
 * into a MusicEntity with album artwork. The listener gets onStartLoad on the UI thread before the
 * query, onLoading once per row from the worker thread, and onFinishLoad on the UI thread after
 * completion or cancellation. With no listener set, rows are read and dropped.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;

public class ContentDataLoadTask extends AsyncTask<Void, Void, Void> {

    public OnContentDataLoadListener listener;


    public Context context;
    public ContentResolver resolver;

    public ContentDataLoadTask(Context context) {
        this.context = context;
    }

    public interface OnContentDataLoadListener {
        void onStartLoad();

        void onLoading(MusicEntity entity);

        void onFinishLoad();
    }

    public void setmOnContentDataLoadListener(OnContentDataLoadListener listener) {
        this.listener = listener;
    }

    /**
     * The end is reported on cancel too, but only if a listener is still set.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        if (listener != null) {
            listener.onFinishLoad();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStartLoad();
        }
        resolver = context.getContentResolver();
    }

    @Override
    public Void doInBackground(Void... voids) {
        queryLocalMusic();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            listener.onFinishLoad();
        }
    }


    private void queryLocalMusic() {
        // No projection or filter: every column of every external audio row, in the provider's
        // default sort order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
            // 歌曲名
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            // 歌手名
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            // 歌曲文件的路径
            String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            // 歌曲的总播放时长
            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            // 歌曲文件的大小
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
            // 歌曲专辑
            long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
            //歌手Id
            long artistId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));

            Bitmap albumBitmap = MusciUtil.getArtwork(context, artistId, albumId, true, false);

            MusicEntity musicEntity = new MusicEntity(id, title, artist, url, duration, size, albumId, albumBitmap);
            if (listener != null) {
                listener.onLoading(musicEntity);
            }
        }
        cursor.close();
    }

    /**
     * Turns milliseconds into minutes:seconds and pads seconds below 10 with a zero: 65000 gives
     * 1:05 and 610000 gives 10:10. Minutes are not wrapped at 60.
     */
    public static String formatTime(int time) {
        if (time / 1000 % 60 < 10) {
            return time / 1000 / 60 + ":0" + time / 1000 % 60;
        } else {
            return time / 1000 / 60 + ":" + time / 1000 % 60;
        }
    }


}
