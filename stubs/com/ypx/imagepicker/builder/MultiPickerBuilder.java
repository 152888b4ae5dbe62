/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.activity.ImagePickerActivity;
import com.ypx.imagepicker.bean.PickerOptions;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IMultiPickerBindPresenter;

/**
 * Options of the multi picker, set in a chain and ended by pick(...).
 */
public class MultiPickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public MultiPickerBuilder(IMultiPickerBindPresenter presenter) {
        options.multiPresenter = presenter;
    }

    /**
     * PickerOptions.SELECT_MODE_SINGLE (0): a tap picks one item and closes the picker;
     * PickerOptions.SELECT_MODE_MULTI (1): items are ticked and returned by the done button.
     */
    public MultiPickerBuilder setSelectMode(int selectMode) {
        options.selectMode = selectMode;
        return this;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        options.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        options.columnCount = columnCount;
        return this;
    }

    /**
     * Puts a camera cell first in the grid; a photo taken there is added and ticked.
     */
    public MultiPickerBuilder showCamera(boolean showCamera) {
        options.showCamera = showCamera;
        return this;
    }

    /**
     * true: a tap on a thumbnail goes to the presenter's imageItemClick; false: it ticks the item.
     */
    public MultiPickerBuilder setPreview(boolean preview) {
        options.preview = preview;
        return this;
    }

    public MultiPickerBuilder showVideo(boolean showVideo) {
        options.showVideo = showVideo;
        return this;
    }

    public MultiPickerBuilder showGif(boolean showGif) {
        options.showGif = showGif;
        return this;
    }

    /**
     * true: ticking a video returns that video alone at once.
     */
    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        options.videoSinglePick = videoSinglePick;
        return this;
    }

    /**
     * true: the picked items are all images or all videos.
     */
    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singleType) {
        options.singlePickImageOrVideoType = singleType;
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePickerActivity.start(activity, options, listener);
    }
}
