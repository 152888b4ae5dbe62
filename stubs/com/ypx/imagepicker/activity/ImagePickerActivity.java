/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerOptions;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

/**
 * Full-screen picker opened by the builders' pick(Activity, listener). The options and listener
 * are held statically until the activity finishes, so they survive recreation; the done button
 * finishes it and hands the picked items to the listener, back finishes it without a call.
 */
public class ImagePickerActivity extends Activity implements PickerPanel.Host {
    private static PickerOptions pendingOptions;
    private static OnImagePickCompleteListener pendingListener;

    private PickerPanel panel;

    public static void start(Activity activity, PickerOptions options, OnImagePickCompleteListener listener) {
        pendingOptions = options;
        pendingListener = listener;
        activity.startActivity(new Intent(activity, ImagePickerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pendingOptions == null) {
            finish();
            return;
        }
        panel = new PickerPanel(this, this, pendingOptions);
        setContentView(panel.createView(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content)));
        panel.applyWindow();
        panel.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        panel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        panel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPickerBack() {
        finish();
    }

    @Override
    public void onPickerComplete(ArrayList<ImageItem> items) {
        OnImagePickCompleteListener listener = pendingListener;
        finish();
        if (listener != null) {
            listener.onImagePickComplete(items);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && panel != null) {
            pendingOptions = null;
            pendingListener = null;
        }
    }
}
