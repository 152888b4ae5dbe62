/*
 * Holds the options of one EasyGlide load. Builder collects them through chained setters, and
 * build() copies them into final fields that EasyGlide.loadImage reads through the getters. A
 * field left unset keeps Java's default (null, 0 or false). The loader reads 0 as no error or
 * placeholder drawable, a size of 0 as no resize, and cache strategy 0 as all.
 */
package com.ixsadex.baselib.glide.config;

import android.widget.ImageView;

/**
 * Options for one EasyGlide load, made with builder(). cacheStrategy: 0 all, 1 none, 2 resource,
 * 3 data, other values automatic.
 */
public class GlideConfigImpl {

    private final String url;
    private final ImageView imageView;
    private final int cacheStrategy;
    private final boolean isCrossFade;
    private final int errorPic;
    private final int placeholder;
    private final int resizeX;
    private final int resizeY;
    private final boolean isFitCenter;

    /**
     * Values are copied when build() runs, so later setter calls on the same builder do not change
     * a config that was already built.
     */
    private GlideConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.cacheStrategy = builder.cacheStrategy;
        this.isCrossFade = builder.isCrossFade;
        this.errorPic = builder.errorPic;
        this.placeholder = builder.placeholder;
        this.resizeX = builder.resizeX;
        this.resizeY = builder.resizeY;
        this.isFitCenter = builder.isFitCenter;
    }

    /**
     * The only way to get a Builder, because its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    /**
     * 0 when not set; EasyGlide then applies no error drawable.
     */
    public int getErrorPic() {
        return errorPic;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    /**
     * The loader uses resizeX and resizeY only when both are positive.
     */
    public int getResizeX() {
        return resizeX;
    }

    public int getResizeY() {
        return resizeY;
    }

    public boolean isFitCenter() {
        return isFitCenter;
    }

    public static final class Builder {
        /**
         * Each field mirrors the config field of the same name and starts at the Java default
         * until its setter is called.
         */
        private String url;
        private ImageView imageView;
        private int cacheStrategy;
        private boolean isCrossFade;
        private int errorPic;
        private int placeholder;
        private int resizeX;
        private int resizeY;
        private boolean isFitCenter;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Any int is accepted; values outside 0 to 3 end up as automatic caching.
         */
        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * Loads the image at this size in px instead of the view's size.
         */
        public Builder resize(int resizeX, int resizeY) {
            // Neither value is checked; 0 or a negative number in either one makes the loader
            // ignore both.
            this.resizeX = resizeX;
            this.resizeY = resizeY;
            return this;
        }

        public Builder isFitCenter(boolean isFitCenter) {
            this.isFitCenter = isFitCenter;
            return this;
        }

        /**
         * Fields are copied exactly as set; url and imageView may still be null at this point.
         */
        public GlideConfigImpl build() {
            return new GlideConfigImpl(this);
        }
    }
}
