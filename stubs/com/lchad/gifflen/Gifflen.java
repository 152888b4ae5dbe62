/** Stand-in for Gifflen (an NDK module, not served by the registry): only the members this app calls; the encoding is done by com.madgag:animated-gif-lib. */
package com.lchad.gifflen;

import android.graphics.Bitmap;
import android.util.Log;

import com.madgag.gif.fmsware.AnimatedGifEncoder;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * GIF encoder: encode() scales each frame to the given size and writes them, looping, with the
 * set delay between frames; quality is the colour sampling step (1 best, 10 default). The palette
 * always has 256 colours, so the colour count is kept but not used. Frames pass through
 * java.awt.image.BufferedImage, so this runs on a desktop JVM (Robolectric), not on a device.
 */
public class Gifflen {

    private static final String TAG = "Gifflen";

    public interface OnEncodeFinishListener {
        void onEncodeFinish(String path);
    }

    private final int color;
    private final int delay;
    private final int quality;
    private final OnEncodeFinishListener listener;

    private Gifflen(Builder builder) {
        this.color = builder.color;
        this.delay = builder.delay;
        this.quality = builder.quality;
        this.listener = builder.listener;
    }

    /**
     * Encodes the frames into the file at path, on the calling thread. Returns false, without
     * calling the listener, when there is no frame, the size is not positive or writing fails.
     */
    public boolean encode(String path, int width, int height, List<Bitmap> bitmaps) {
        if (path == null || width <= 0 || height <= 0 || bitmaps == null || bitmaps.isEmpty()) {
            return false;
        }
        int[] pixels = new int[width * height];
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(path))) {
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            if (!encoder.start(out)) {
                return false;
            }
            encoder.setRepeat(0);
            encoder.setDelay(delay);
            encoder.setQuality(quality);
            for (Bitmap bitmap : bitmaps) {
                if (bitmap == null) {
                    continue;
                }
                Bitmap frame = bitmap.getWidth() == width && bitmap.getHeight() == height
                        ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
                frame.getPixels(pixels, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                if (!encoder.addFrame(image)) {
                    return false;
                }
            }
            if (!encoder.finish()) {
                return false;
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot encode " + path, e);
            return false;
        }
        if (listener != null) {
            listener.onEncodeFinish(path);
        }
        return true;
    }

    /**
     * Settings of the encoder: colour count (2 to 256), delay between frames in ms, quality.
     */
    public static class Builder {
        private int color = 256;
        private int delay = 500;
        private int quality = 10;
        private OnEncodeFinishListener listener;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder delay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder listener(OnEncodeFinishListener listener) {
            this.listener = listener;
            return this;
        }

        public Gifflen build() {
            return new Gifflen(this);
        }
    }
}
