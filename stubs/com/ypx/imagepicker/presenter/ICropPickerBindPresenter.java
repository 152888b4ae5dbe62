/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.ypx.imagepicker.bean.ImageItem;

import java.io.Serializable;

/**
 * What the app supplies to the crop picker (ImagePicker.withCrop / withCropFragment): image
 * loading and prompts. The picker uses the default PickerUiConfig.
 */
public interface ICropPickerBindPresenter extends Serializable {

    /**
     * Loads the grid thumbnail of an image or video; size is the cell width in pixels.
     */
    void displayListImage(ImageView imageView, ImageItem item, int size);

    /**
     * Loads the large square preview above the grid. The picked images are cropped to the part
     * this preview shows (the centre square).
     */
    void displayCropImage(ImageView imageView, ImageItem item);

    /**
     * Shows a prompt from the picker, such as "at most 9 items".
     */
    void tip(Context context, String prompt);
}
