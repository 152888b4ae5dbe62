/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.activity.crop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ypx.imagepicker.activity.PickerPanel;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerOptions;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

/**
 * The crop picker as a page of the host activity (CropPickerBuilder.pickWithFragment): square
 * preview above the MediaStore grid. The done button hands the picked items, images cropped to the
 * centre square, to the image listener and clears the ticks; back is the host's back press.
 */
public class ImagePickAndCropFragment extends Fragment implements PickerPanel.Host {
    private PickerOptions options;
    private OnImagePickCompleteListener imageListener;
    private PickerPanel panel;

    public static ImagePickAndCropFragment newInstance(PickerOptions options) {
        ImagePickAndCropFragment fragment = new ImagePickAndCropFragment();
        fragment.options = options;
        return fragment;
    }

    public void setImageListener(OnImagePickCompleteListener imageListener) {
        this.imageListener = imageListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        panel = new PickerPanel(requireActivity(), this, options);
        View view = panel.createView(inflater, container);
        panel.start();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        panel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        panel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPickerBack() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onPickerComplete(ArrayList<ImageItem> items) {
        if (imageListener != null) {
            imageListener.onImagePickComplete(items);
        }
        panel.clearSelection();
    }
}
