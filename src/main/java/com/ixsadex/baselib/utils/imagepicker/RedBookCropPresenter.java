package com.ixsadex.baselib.utils.imagepicker;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.ICropPickerBindPresenter;

/**
 * Image loading and prompts for the crop picker (grid above, square crop preview on top).
 */
public class RedBookCropPresenter implements ICropPickerBindPresenter {

    /**
     * The requested size is ignored; the helper decides the decoded size.
     */
    @Override
    public void displayListImage(ImageView imageView, ImageItem item, int size) {
        EasyGlide.loadImage(imageView.getContext(), item.path, imageView);
    }

    @Override
    public void displayCropImage(ImageView imageView, ImageItem item) {
        // The crop preview decodes with full colour and alpha, like the multi picker's preview.
        Glide.with(imageView.getContext())
                .load(item.path)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * Prompts such as the item limit are shown as a short toast.
     */
    @Override
    public void tip(Context context, String prompt) {
        Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
    }
}
