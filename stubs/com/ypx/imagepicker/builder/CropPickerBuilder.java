/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.activity.ImagePickerActivity;
import com.ypx.imagepicker.activity.crop.ImagePickAndCropFragment;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerOptions;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.ICropPickerBindPresenter;

/**
 * Options of the crop picker, set in a chain and ended by pick(...) or pickWithFragment(). The
 * picked items are all images or all videos.
 */
public class CropPickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public CropPickerBuilder(ICropPickerBindPresenter presenter) {
        options.cropPresenter = presenter;
        options.singlePickImageOrVideoType = true;
    }

    /**
     * An item picked earlier: only items of its type (image or video) can be picked now. An empty
     * ImageItem counts as an image.
     */
    public CropPickerBuilder setFirstImageItem(ImageItem firstImageItem) {
        options.firstImageItem = firstImageItem;
        return this;
    }

    public CropPickerBuilder setMaxCount(int maxCount) {
        options.maxCount = maxCount;
        return this;
    }

    /**
     * Shows the bar with the selected count under the grid.
     */
    public CropPickerBuilder showBottomView(boolean showBottomView) {
        options.showBottomView = showBottomView;
        return this;
    }

    public CropPickerBuilder showVideo(boolean showVideo) {
        options.showVideo = showVideo;
        return this;
    }

    public CropPickerBuilder showCamera(boolean showCamera) {
        options.showCamera = showCamera;
        return this;
    }

    /**
     * false: the picker activity is full screen. The fragment leaves its host's window alone.
     */
    public CropPickerBuilder showStausBar(boolean showStatusBar) {
        options.showStatusBar = showStatusBar;
        return this;
    }

    /**
     * Folder the cropped copies are written to.
     */
    public CropPickerBuilder setCropPicSaveFilePath(String path) {
        options.cropPicSaveFilePath = path;
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePickerActivity.start(activity, options, listener);
    }

    /**
     * The picker as a fragment; its listener is set with setImageListener.
     */
    public ImagePickAndCropFragment pickWithFragment() {
        return ImagePickAndCropFragment.newInstance(options);
    }
}
