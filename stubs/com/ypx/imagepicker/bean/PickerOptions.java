/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.bean;

import com.ypx.imagepicker.presenter.ICropPickerBindPresenter;
import com.ypx.imagepicker.presenter.IMultiPickerBindPresenter;

/**
 * Everything a picker builder collected: which presenter, which media, how many items and the
 * selection rules. Exactly one of the two presenters is set; cropPresenter means crop mode.
 */
public class PickerOptions {
    /** Tapping an item picks it and closes the picker. */
    public static final int SELECT_MODE_SINGLE = 0;
    /** Items are ticked, up to maxCount, and the done button returns them. */
    public static final int SELECT_MODE_MULTI = 1;

    public IMultiPickerBindPresenter multiPresenter;
    public ICropPickerBindPresenter cropPresenter;

    public int selectMode = SELECT_MODE_MULTI;
    public int maxCount = 9;
    public int columnCount = 4;
    public boolean showCamera;
    public boolean showVideo = true;
    public boolean showGif = true;
    /** Thumbnail taps go to the presenter's imageItemClick (multi mode) instead of ticking. */
    public boolean preview = true;
    /** Picking a video returns it alone at once. */
    public boolean videoSinglePick;
    /** The picked items are all images or all videos. */
    public boolean singlePickImageOrVideoType;
    public boolean showBottomView = true;
    public boolean showStatusBar = true;
    /** An item picked before; new picks must be of its type (image or video). */
    public ImageItem firstImageItem;
    /** Folder for the cropped copies; the app's cache folder when null. */
    public String cropPicSaveFilePath;

    public boolean isCrop() {
        return cropPresenter != null;
    }
}
