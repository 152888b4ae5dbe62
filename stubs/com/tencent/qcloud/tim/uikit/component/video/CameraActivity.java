/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo (extra "camera_type" 257) or records a video (258) through the device's camera
 * app, then hands the result to mCallBack and closes. A photo is the camera app's preview bitmap,
 * saved as a JPEG; its path is passed. A video is copied into the cache, and an Intent is passed
 * with "camera_video_path", "camera_image_path" (its first frame), "image_width", "image_height"
 * and "video_time" (milliseconds).
 */
public class CameraActivity extends Activity {
    private static final String MODULE = "CameraActivity";
    private static final int TYPE_VIDEO = 258;

    public static IUIKitCallBack mCallBack;

    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = getIntent().getIntExtra("camera_type", 257) == TYPE_VIDEO;
        Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            fail(-1, "no camera app");
            return;
        }
        startActivityForResult(capture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            fail(resultCode, "cancelled");
            return;
        }
        try {
            Object result;
            if (video) {
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".mp4");
                copy(data.getData(), file);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getPath());
                Bitmap frame = retriever.getFrameAtTime();
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                Intent out = new Intent();
                out.putExtra("camera_video_path", file.getPath());
                out.putExtra("camera_image_path", save(frame));
                out.putExtra("image_width", frame.getWidth());
                out.putExtra("image_height", frame.getHeight());
                out.putExtra("video_time", duration == null ? 0L : Long.parseLong(duration));
                result = out;
            } else {
                result = save((Bitmap) data.getExtras().get("data"));
            }
            if (mCallBack != null) {
                mCallBack.onSuccess(result);
            }
        } catch (IOException | RuntimeException e) {
            fail(-1, String.valueOf(e.getMessage()));
            return;
        }
        finish();
    }

    private String save(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private void copy(Uri uri, File to) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void fail(int code, String message) {
        if (mCallBack != null) {
            mCallBack.onError(MODULE, code, message);
        }
        finish();
    }
}
