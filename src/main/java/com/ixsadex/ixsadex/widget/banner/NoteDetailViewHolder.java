/*
 * Builds a fresh ImageView for each banner page, scaled with FIT_CENTER so the whole image shows
 * inside the page, and loads the image URL into it through EasyGlide.
 */
package com.ixsadex.ixsadex.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ixsadex.entity.base.ImageEntity;
import com.ms.banner.holder.BannerViewHolder;

/**
 * A page of a note's image banner: the image, fitted to the page.
 */
public class NoteDetailViewHolder implements BannerViewHolder<ImageEntity> {

    @Override
    public View createView(Context context, int position, ImageEntity data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        EasyGlide.loadImage(context, data.getUrl(), imageView);
        return imageView;
    }
}
