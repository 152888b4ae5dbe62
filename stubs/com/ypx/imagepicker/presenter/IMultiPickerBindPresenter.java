/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.ypx.imagepicker.adapter.multi.MultiGridAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerUiConfig;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the app supplies to the multi picker (ImagePicker.withMulti): image loading, prompts, the
 * reaction to a tap on a grid item and the look of the picker.
 */
public interface IMultiPickerBindPresenter extends Serializable {

    /**
     * Loads the grid thumbnail of an image or video; size is the cell width in pixels.
     */
    void displayListImage(ImageView imageView, ImageItem item, int size);

    /**
     * Loads a full-size image for previewing.
     */
    void displayPerViewImage(ImageView imageView, String url);

    /**
     * Shows a prompt from the picker, such as "at most 9 items".
     */
    void tip(Context context, String prompt);

    /**
     * Called when a grid thumbnail (not its check box) is tapped while preview is on. Call
     * adapter.preformCheckItem(item) to toggle its selection.
     */
    void imageItemClick(Context context, ImageItem item, ArrayList<ImageItem> allImages,
                        ArrayList<ImageItem> selected, MultiGridAdapter adapter);

    PickerUiConfig getUiConfig(Context context);
}
