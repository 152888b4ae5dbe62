package com.ixsadex.ixsadex.ui.post;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.service.MediaplayerBinderService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers of the posting tests: a logged-in user, the device's gallery, music player and call
 * state, waiting for answers on the main looper, and the screens the app starts.
 */
final class PostingTesting {

    private PostingTesting() {
    }

    /**
     * Stores user 1 of the backend's data as the login screen does (MMKV comes up on a worker
     * thread, so this waits for it), with the storage permission granted.
     */
    static void login() throws InterruptedException {
        for (int i = 0; ; i++) {
            try {
                IxsaDexSPUtil.setUserId(1);
                break;
            } catch (IllegalStateException notReady) {
                if (i > 250) {
                    throw notReady;
                }
                Thread.sleep(20);
            }
        }
        IxsaDexSPUtil.setUGCToken("ugc-token-user-1");
        IxsaDexSPUtil.setImUserSig("im-sig-user-1");
        IxsaDexSPUtil.setRoleType(1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The music player service, which the system binds the music lists to.
     */
    static MediaplayerBinderService playerService() {
        Application application = RuntimeEnvironment.getApplication();
        MediaplayerBinderService player = Robolectric.buildService(MediaplayerBinderService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, MediaplayerBinderService.class), player.onBind(new Intent()));
        return player;
    }

    /**
     * The post screen, opened as the topic and page screens open it (their post buttons).
     */
    static PostActivity openPost(int pageId, int topicId) throws InterruptedException {
        ARouter.getInstance().build("/IXSADEX/PostActivity")
                .withBoolean("login", true)
                .withInt("pageId", pageId)
                .withInt("topicId", topicId)
                .navigation();
        return next(PostActivity.class);
    }

    /**
     * A JPEG of the given size and colour in the app's files, as a photo on the device.
     */
    static File photo(String name, int width, int height, int color) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dcim");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * A video file on the device, with the duration (ms) and frame size the media framework
     * reads for it.
     */
    static File video(String name, long durationMs, int width, int height) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dcim");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        describeVideo(file.getAbsolutePath(), durationMs, width, height);
        return file;
    }

    /**
     * What the media framework reads for the video at that path.
     */
    static void describeVideo(String path, long durationMs, int width, int height) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }

    /**
     * Puts photos and videos in the device's MediaStore for the picker: rows of {file, mime type,
     * width, height, duration}, newest first.
     */
    static Gallery gallery(Object[]... rows) {
        Gallery gallery = Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
        for (Object[] row : rows) {
            gallery.add((File) row[0], (String) row[1], (int) row[2], (int) row[3], ((Number) row[4]).longValue());
        }
        return gallery;
    }

    /**
     * The device's MediaStore, as far as the app uses it: the files table the picker reads, and
     * images inserted with their bytes (MediaStore.Images.Media.insertImage) kept as files.
     */
    public static class Gallery extends ContentProvider {
        private final List<Object[]> rows = new ArrayList<>();
        private final List<Object[]> audio = new ArrayList<>();

        /**
         * A song in the device's music.
         */
        void addAudio(String title, String artist, File file, int duration) {
            audio.add(new Object[]{(long) audio.size() + 1, title, artist, file.getAbsolutePath(), duration, file.length(), 0L, 0L});
        }

        void add(File file, String mimeType, int width, int height, long duration) {
            rows.add(0, new Object[]{(long) rows.size() + 1, file.getAbsolutePath(), mimeType, width, height, duration});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().contains("/audio/")) {
                MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST_ID});
                for (Object[] song : audio) {
                    songs.addRow(song);
                }
                return songs;
            }
            String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.VideoColumns.DURATION};
            List<String> asked = projection == null ? Arrays.asList(columns) : Arrays.asList(projection);
            MatrixCursor cursor = new MatrixCursor(asked.toArray(new String[0]));
            for (Object[] row : rows) {
                boolean one = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
                if (one && (long) row[0] != Long.parseLong(uri.getLastPathSegment())) {
                    continue;
                }
                Object[] values = new Object[asked.size()];
                for (int i = 0; i < values.length; i++) {
                    int at = Arrays.asList(columns).indexOf(asked.get(i));
                    values[i] = at < 0 ? null : row[at];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(getContext().getCacheDir(), "media_" + (rows.size() + 1) + ".jpg");
            String mime = values == null ? null : values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            add(file, mime == null ? "image/jpeg" : mime, 0, 0, 0);
            Uri inserted = ContentUris.withAppendedId(uri, rows.size());
            // Reading the image back goes to its file.
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(inserted, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return inserted;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

    }

    /**
     * MediaStore's inserts of an image: the framework decodes files with ImageDecoder and writes
     * through a ParcelFileDescriptor, which Robolectric's legacy graphics and this JVM cannot do;
     * these add the row and write the JPEG to its file directly.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description)
                throws FileNotFoundException {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                throw new FileNotFoundException(imagePath);
            }
            return insertImage(cr, bitmap, name, description);
        }

        @Implementation
        protected static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            try (Cursor row = cr.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                 FileOutputStream out = new FileOutputStream(moveTo(row))) {
                source.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return null;
            }
            return uri.toString();
        }

        private static String moveTo(Cursor row) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    /**
     * The call state as a device gives it: a listener that registers for it gets the current
     * state later, from the main looper, not during the registration.
     */
    @Implements(TelephonyManager.class)
    public static class ShadowCallState extends ShadowTelephonyManager {
        @Implementation
        @Override
        protected void listen(PhoneStateListener listener, int flags) {
            new Handler(Looper.getMainLooper()).post(() -> super.listen(listener, flags));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app started (waiting for it), built with that intent.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * The request the given activity made to start one of that type for a result (the ones before
     * it are passed over).
     */
    static ShadowActivity.IntentForResult forResult(Activity from, Class<?> type) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // ARouter runs the app's interceptors on a worker thread before it starts the screen.
        waitFor(() -> {
            ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
            while (request != null && !type.getName().equals(request.intent.getComponent().getClassName())) {
                request = shadowOf(from).getNextStartedActivityForResult();
            }
            found[0] = request;
            return request != null;
        });
        return found[0];
    }

    /**
     * The texts shown in the latest dialog (a tip or a menu).
     */
    static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        if (dialog != null && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /**
     * Lays the list out at a phone's size and returns the row at the adapter position.
     */
    static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
