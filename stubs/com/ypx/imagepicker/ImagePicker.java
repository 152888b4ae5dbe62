/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.CropPickerBuilder;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.presenter.ICropPickerBindPresenter;
import com.ypx.imagepicker.presenter.IMultiPickerBindPresenter;

/**
 * Entry point of the picker of the images and videos that MediaStore holds. Each with* call starts
 * a builder; its pick(...) opens ImagePickerActivity, and the crop builder's pickWithFragment()
 * returns the same picker as a fragment.
 */
public class ImagePicker {

    /**
     * A grid picker that returns the ticked items as they are.
     */
    public static MultiPickerBuilder withMulti(IMultiPickerBindPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /**
     * A picker with a square preview whose picked images are returned cropped to the centre
     * square (ImageItem.getCropUrl).
     */
    public static CropPickerBuilder withCrop(ICropPickerBindPresenter presenter) {
        return new CropPickerBuilder(presenter);
    }

    /**
     * The crop picker, to be ended with pickWithFragment().
     */
    public static CropPickerBuilder withCropFragment(ICropPickerBindPresenter presenter) {
        return new CropPickerBuilder(presenter);
    }
}
