/*
 * Draws stickers onto a copy of a bitmap on a background thread and returns the result on the main
 * thread. doInBackground makes a mutable ARGB_8888 copy of the first bitmap passed to execute. It
 * inverts the image view's scale and translation so drawing uses bitmap coordinates, then lets a
 * subclass draw through handleImage. onPostExecute forwards the finished bitmap to onPostResult.
 */
package com.ixsadex.ugc.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;

import com.ixsadex.ugc.widget.imagezoom.ImageViewTouch;
import com.ixsadex.ugc.widget.sticker.StickerView;

/*
 * 添加任务
 */

public abstract class StickerTask extends AsyncTask<Bitmap, Void, Bitmap> {



    public StickerView stickerView;/*贴纸*/
    public ImageViewTouch mImage;/*图片*/

    public StickerTask(ImageViewTouch image, StickerView stickerView) {
        mImage = image;
        this.stickerView = stickerView;
    }

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        // Runs on the worker thread; execute must be given at least one bitmap, or bitmaps[0]
        // throws.
        Matrix m = mImage.getImageViewMatrix();
        Bitmap b;

        // Copy the bitmap in read/write mode
        b = Bitmap.createBitmap(bitmaps[0]).copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(b);

        // Retreive the image matrix
        float[] values = new float[9];
        m.getValues(values);

        Matrix3 imageMatrix = new Matrix3(values);
        // Invert the matrix to get the scale values for stickers
        // that will be applied to the bitmap
        imageMatrix = imageMatrix.inverseMatrix();

        // The inverted matrix maps view coordinates to bitmap coordinates; subclasses combine it
        // with each sticker's matrix before drawing on the canvas.
        Matrix m2 = new Matrix();
        m2.setValues(imageMatrix.getValues());
        this.handleImage(canvas, m2);
        return b;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    public abstract void handleImage(Canvas canvas, Matrix m);

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // Called on the main thread after a normal finish; a cancelled task never reaches
        // onPostResult.
        onPostResult(result);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
    }

    public abstract void onPostResult(Bitmap result) ;

}
