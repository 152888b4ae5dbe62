package com.ixsadex.ugc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.ixsadex.ugc.widget.imagezoom.ImageViewTouch;
import com.ixsadex.ugc.widget.imagezoom.ImageViewTouchBase;
import com.ixsadex.ugc.widget.sticker.StickerItem;

import java.util.LinkedHashMap;

/*
 * 图片贴纸添加工具类
 */
public class ImageStickersApply {
	public LinkedHashMap<Integer, StickerItem> stickers;
	public ImageViewTouch imageView;
	public Context context;

	public ImageStickersApply(Context context) {
		this.context = context;
	}

	/**
	 * Burns every sticker into a mutable ARGB_8888 copy of the displayed bitmap, shows it and
	 * saves it to the media store. imageView and stickers must be set, and the drawable must be a
	 * BitmapDrawable.
	 */
	public void Image() {
		Matrix m = this.imageView.getImageViewMatrix();
		Bitmap b;
		// Copy the bitmap in read/write mode
		b = Bitmap.createBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap()).copy(Bitmap.Config.ARGB_8888, true);
		final Canvas canvas = new Canvas(b);

		// Retreive the image matrix
		float[] values = new float[9];
		m.getValues(values);

		Matrix3 imageMatrix = new Matrix3(values);
		// Invert the matrix to get the scale values for stickers
		// that will be applied to the bitmap
		imageMatrix = imageMatrix.inverseMatrix();

		// Maps view coordinates back to bitmap coordinates.
		Matrix m2 = new Matrix();
		m2.setValues(imageMatrix.getValues());

		// LinkedHashMap keeps insertion order, so later stickers are drawn on top. Each sticker
		// matrix is changed in place.
		for(Integer layerId : stickers.keySet()) {
			StickerItem sticker = stickers.get(layerId);
			// Compose a matrix with sticker current matrix
			sticker.matrix.postConcat(m2);
			// Draw bitmap sticker on canvas with the composed matrix
			canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
		}

		imageView.setImageBitmap(b);
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		MediaStore.Images.Media.insertImage(context.getContentResolver(),b, "title", "description");
	}

}
