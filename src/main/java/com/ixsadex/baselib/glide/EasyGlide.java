/*
 * Turns short calls into Glide requests through static helpers. Each call starts a new request
 * from Glide.with(context), so it follows that context's lifecycle, and no state is kept between
 * calls. The config-driven loadImage reads a GlideConfigImpl into RequestOptions. It treats zero
 * resource ids and non-positive sizes as unset, and turns the config's int cache code into a
 * DiskCacheStrategy through diskCacheStrategy.
 */
package com.ixsadex.baselib.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.ConvertUtils;

/**
 * Static image loading over Glide: plain, circle, rounded corners, preload, and loads described by
 * a GlideConfigImpl.
 */
public class EasyGlide {

    /**
     * Corner radius in dp when none is given.
     */
    private static final int DEFAULT_RADIUS = 6;

    /**
     * The private constructor means the class only serves its static methods.
     */
    private EasyGlide() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Loads with the image view's own context.
     */
    public static void loadImage(String url, ImageView imageView) {
        loadImage(imageView.getContext(), url, imageView);
    }

    public static void loadImage(Context context, GlideConfigImpl config) {
        // The disk cache strategy is always set, so a config built without cacheStrategy carries 0
        // and gets DiskCacheStrategy.ALL.
        RequestOptions options = new RequestOptions().diskCacheStrategy(diskCacheStrategy(config.getCacheStrategy()));
        // Builder fields default to 0, so 0 stands for no drawable and the error image is then
        // left to Glide's default.
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        // Both sizes must be positive; resize(300, 0) applies no override and the view's size is
        // used.
        if (config.getResizeX() > 0 && config.getResizeY() > 0) {
            options = options.override(config.getResizeX(), config.getResizeY());
        }
        if (config.isFitCenter()) {
            options = options.fitCenter();
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(config.getUrl()).apply(options);
        // A cross-fade is a transition on the RequestBuilder rather than a RequestOptions setting,
        // so it is added after apply(options).
        if (config.isCrossFade()) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(config.getImageView());
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundCornerImage(Context context, String url, ImageView imageView) {
        loadRoundCornerImage(context, url, DEFAULT_RADIUS, imageView);
    }

    /**
     * Center-crops, then rounds the corners by radius dp.
     */
    public static void loadRoundCornerImage(Context context, String url, int radius, ImageView imageView) {
        // Order matters here: rounding before cropping would let the crop cut the rounded edges
        // off again. The radius is converted from dp to px first.
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radius)))
                .into(imageView);
    }

    /**
     * Fetches the image into Glide's caches without showing it.
     */
    public static void preloadImage(Context context, String url) {
        // ALL keeps both the fetched data and the decoded image on disk, so a later load of the
        // same url at another size can decode from the cached data.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
    }

    /**
     * Follows the codes listed in GlideConfigImpl; any other value, such as -1 or 4, falls through
     * to AUTOMATIC.
     */
    private static DiskCacheStrategy diskCacheStrategy(int cacheStrategy) {
        switch (cacheStrategy) {
            case 0:
                return DiskCacheStrategy.ALL;
            case 1:
                return DiskCacheStrategy.NONE;
            case 2:
                return DiskCacheStrategy.RESOURCE;
            case 3:
                return DiskCacheStrategy.DATA;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }
}
