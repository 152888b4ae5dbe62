/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.adapter.multi.MultiGridAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerOptions;
import com.ypx.imagepicker.bean.PickerUiConfig;
import com.ypx.imagepicker.data.MediaStoreLoader;
import com.ypx.imagepicker.utils.PCornerUtils;
import com.ypx.imagepicker.utils.PCropUtils;
import com.ypx.imagepicker.utils.PViewSizeUtils;

import java.util.ArrayList;

/**
 * The picker screen shown by ImagePickerActivity and ImagePickAndCropFragment: title bar with back
 * and done buttons, a square preview in crop mode, the MediaStore grid and a bar with the count.
 * It asks for the storage permission, loads the media off the main thread, applies the selection
 * rules of the PickerOptions, takes photos with the camera app and, in crop mode, writes the
 * cropped copies before handing the picked items to its Host.
 */
public class PickerPanel implements MultiGridAdapter.Callback {
    private static final int REQUEST_CAMERA = 0x3A01;
    private static final int REQUEST_STORAGE_PERMISSION = 0x3A02;
    private static final int REQUEST_CAMERA_PERMISSION = 0x3A03;

    /**
     * The activity or fragment showing the panel. Activity and Fragment already have the first two
     * methods; they must pass their results on to onActivityResult and onRequestPermissionsResult.
     */
    public interface Host {
        void startActivityForResult(Intent intent, int requestCode);

        void requestPermissions(String[] permissions, int requestCode);

        void onPickerBack();

        void onPickerComplete(ArrayList<ImageItem> items);
    }

    private final Activity activity;
    private final Host host;
    private final PickerOptions options;
    private final PickerUiConfig uiConfig;
    private MultiGridAdapter adapter;
    private ImageView previewView;
    private TextView okView;
    private TextView bottomBar;
    private Uri cameraUri;
    private boolean cropping;

    public PickerPanel(Activity activity, Host host, PickerOptions options) {
        this.activity = activity;
        this.host = host;
        this.options = options;
        this.uiConfig = options.multiPresenter != null
                ? options.multiPresenter.getUiConfig(activity) : new PickerUiConfig();
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.picker_layout_panel, container, false);
        view.setBackgroundColor(uiConfig.getPickerBackgroundColor());
        view.findViewById(R.id.picker_title_bar).setBackgroundColor(uiConfig.getTitleBarBackgroundColor());

        ImageView back = view.findViewById(R.id.picker_back);
        back.setImageResource(uiConfig.getBackIconID());
        back.setColorFilter(uiConfig.getBackIconColor());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onPickerBack();
            }
        });

        TextView title = view.findViewById(R.id.picker_title);
        title.setText(options.showVideo ? R.string.picker_title_all : R.string.picker_title_image);
        title.setTextColor(uiConfig.getTitleColor());
        title.setGravity(uiConfig.getTitleBarGravity() | Gravity.CENTER_VERTICAL);

        okView = view.findViewById(R.id.picker_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete(new ArrayList<>(adapter.getSelected()));
            }
        });

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        previewView = view.findViewById(R.id.picker_preview);
        if (options.isCrop()) {
            previewView.getLayoutParams().height = screenWidth;
            previewView.setVisibility(View.VISIBLE);
        }

        bottomBar = view.findViewById(R.id.picker_bottom_bar);
        bottomBar.setBackgroundColor(uiConfig.getBottomBarBackgroundColor());
        bottomBar.setTextColor(isLight(uiConfig.getBottomBarBackgroundColor()) ? Color.parseColor("#333333") : Color.WHITE);
        bottomBar.setVisibility(!options.isCrop() || options.showBottomView ? View.VISIBLE : View.GONE);

        int columns = Math.max(1, options.columnCount);
        RecyclerView grid = view.findViewById(R.id.picker_grid);
        grid.setLayoutManager(new GridLayoutManager(activity, columns));
        adapter = new MultiGridAdapter(uiConfig, options.showCamera, this);
        adapter.setItemSize(screenWidth / columns);
        grid.setAdapter(adapter);
        onSelectChanged(adapter.getSelected());
        return view;
    }

    /**
     * For the activity only: full screen unless showStatusBar; with an immersion bar, the status
     * bar takes the title bar colour (dark icons on a light bar).
     */
    public void applyWindow() {
        Window window = activity.getWindow();
        if (!options.showStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (uiConfig.isImmersionBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(uiConfig.getTitleBarBackgroundColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLight(uiConfig.getTitleBarBackgroundColor())) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Loads the grid, asking for the storage permission first if it is not granted.
     */
    public void start() {
        if (granted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            load();
        } else {
            host.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    public void clearSelection() {
        adapter.clearSelected();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (allGranted) {
                load();
            } else {
                tip(activity.getString(R.string.picker_tip_permission));
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION && allGranted) {
            openCamera();
        }
    }

    /**
     * The camera app's answer: the photo is added at the head of the grid and ticked; a cancelled
     * shot's empty MediaStore row is removed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        Uri uri = cameraUri;
        cameraUri = null;
        if (resultCode != Activity.RESULT_OK) {
            activity.getContentResolver().delete(uri, null, null);
            return;
        }
        ImageItem item = MediaStoreLoader.loadImage(activity, uri);
        if (item == null) {
            return;
        }
        adapter.addFirst(item);
        if (options.isCrop()) {
            showPreview(item);
        }
        adapter.preformCheckItem(item);
    }

    private void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ImageItem> items = MediaStoreLoader.load(activity, options.showVideo, options.showGif);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(items);
                        if (options.isCrop() && !items.isEmpty()) {
                            showPreview(items.get(0));
                        }
                    }
                });
            }
        }).start();
    }

    // The camera app writes into a MediaStore row made beforehand, so no FileProvider is needed.
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            tip(activity.getString(R.string.picker_tip_no_camera));
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            tip(activity.getString(R.string.picker_tip_no_camera));
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        host.startActivityForResult(intent, REQUEST_CAMERA);
    }

    // In crop mode the images are cropped on a worker thread first; the done button is ignored
    // meanwhile.
    private void complete(final ArrayList<ImageItem> picked) {
        if (picked.isEmpty() || cropping) {
            return;
        }
        if (!options.isCrop()) {
            host.onPickerComplete(picked);
            return;
        }
        cropping = true;
        final String folder = options.cropPicSaveFilePath != null
                ? options.cropPicSaveFilePath : activity.getCacheDir().getAbsolutePath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ImageItem item : picked) {
                    item.cropUrl = item.isVideo() ? null : PCropUtils.cropCenterSquare(item.path, folder);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cropping = false;
                        host.onPickerComplete(picked);
                    }
                });
            }
        }).start();
    }

    private void showPreview(ImageItem item) {
        options.cropPresenter.displayCropImage(previewView, item);
    }

    private void tip(String prompt) {
        if (options.multiPresenter != null) {
            options.multiPresenter.tip(activity, prompt);
        } else {
            options.cropPresenter.tip(activity, prompt);
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 160000;
    }

    @Override
    public void displayThumbnail(ImageView imageView, ImageItem item, int size) {
        if (options.multiPresenter != null) {
            options.multiPresenter.displayListImage(imageView, item, size);
        } else {
            options.cropPresenter.displayListImage(imageView, item, size);
        }
    }

    /**
     * Crop mode: previews the item and ticks it if it is not ticked. Multi mode: single select
     * picks it, preview hands it to the presenter, otherwise it is toggled.
     */
    @Override
    public void onItemClick(ImageItem item) {
        if (options.isCrop()) {
            showPreview(item);
            if (!adapter.getSelected().contains(item)) {
                adapter.preformCheckItem(item);
            }
        } else if (options.preview && options.selectMode != PickerOptions.SELECT_MODE_SINGLE) {
            options.multiPresenter.imageItemClick(activity, item, adapter.getItems(), adapter.getSelected(), adapter);
        } else {
            adapter.preformCheckItem(item);
        }
    }

    @Override
    public void onCameraClick() {
        if (granted(Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            host.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * The rules: the type of firstImageItem, one type only if singlePickImageOrVideoType, then
     * single select or a video with videoSinglePick completes at once, then maxCount.
     */
    @Override
    public boolean canCheck(ImageItem item, ArrayList<ImageItem> selected) {
        boolean typeClash = options.firstImageItem != null && options.firstImageItem.isVideo() != item.isVideo()
                || options.singlePickImageOrVideoType && !selected.isEmpty() && selected.get(0).isVideo() != item.isVideo();
        if (typeClash) {
            tip(activity.getString(R.string.picker_tip_type));
            return false;
        }
        if (options.selectMode == PickerOptions.SELECT_MODE_SINGLE || item.isVideo() && options.videoSinglePick) {
            ArrayList<ImageItem> single = new ArrayList<>();
            single.add(item);
            complete(single);
            return false;
        }
        if (selected.size() >= options.maxCount) {
            tip(activity.getString(R.string.picker_tip_max, options.maxCount));
            return false;
        }
        return true;
    }

    @Override
    public void onSelectChanged(ArrayList<ImageItem> selected) {
        int count = selected.size();
        boolean enabled = count > 0;
        String okText = uiConfig.getOkBtnText() != null ? uiConfig.getOkBtnText() : activity.getString(R.string.picker_ok);
        okView.setText(enabled ? okText + "(" + count + "/" + options.maxCount + ")" : okText);
        okView.setEnabled(enabled);
        okView.setTextColor(enabled ? uiConfig.getOkBtnSelectTextColor() : uiConfig.getOkBtnUnSelectTextColor());
        if (enabled) {
            okView.setBackground(uiConfig.getOkBtnSelectBackground() != null ? uiConfig.getOkBtnSelectBackground()
                    : PCornerUtils.cornerDrawable(uiConfig.getThemeColor(), PViewSizeUtils.dp(activity, 2)));
        } else {
            okView.setBackground(uiConfig.getOkBtnUnSelectBackground() != null ? uiConfig.getOkBtnUnSelectBackground()
                    : PCornerUtils.cornerDrawable(uiConfig.getThemeColor() & 0x80FFFFFF, PViewSizeUtils.dp(activity, 2)));
        }
        bottomBar.setText(activity.getString(R.string.picker_selected_count, count, options.maxCount));
    }
}
