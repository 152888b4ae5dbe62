/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.adapter.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerUiConfig;
import com.ypx.imagepicker.widget.CheckImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of the picker: an optional camera cell, then one square cell per item with its thumbnail,
 * a check box and, for videos, the duration. It keeps the ticked items in tick order; whether an
 * item may be ticked is up to the Callback.
 */
public class MultiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The picker screen behind the grid.
     */
    public interface Callback {
        void displayThumbnail(ImageView imageView, ImageItem item, int size);

        /** A thumbnail (not its check box) was tapped. */
        void onItemClick(ImageItem item);

        void onCameraClick();

        /** Whether item may be ticked now; the callback gives any prompt itself. */
        boolean canCheck(ImageItem item, ArrayList<ImageItem> selected);

        void onSelectChanged(ArrayList<ImageItem> selected);
    }

    private final ArrayList<ImageItem> items = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final PickerUiConfig uiConfig;
    private final boolean showCamera;
    private final Callback callback;
    private int itemSize;

    public MultiGridAdapter(PickerUiConfig uiConfig, boolean showCamera, Callback callback) {
        this.uiConfig = uiConfig;
        this.showCamera = showCamera;
        this.callback = callback;
    }

    /**
     * Width and height of a cell in pixels.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setItems(List<ImageItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Puts an item (a photo just taken) at the head of the list.
     */
    public void addFirst(ImageItem item) {
        items.add(0, item);
        notifyDataSetChanged();
    }

    public ArrayList<ImageItem> getItems() {
        return items;
    }

    public ArrayList<ImageItem> getSelected() {
        return selected;
    }

    public void clearSelected() {
        selected.clear();
        notifyDataSetChanged();
        callback.onSelectChanged(selected);
    }

    /**
     * Toggles the tick of item: unticks it if ticked, otherwise ticks it if the Callback allows.
     */
    public void preformCheckItem(ImageItem item) {
        int index = indexOf(selected, item);
        if (index >= 0) {
            selected.remove(index);
        } else if (callback.canCheck(item, selected)) {
            selected.add(item);
        } else {
            return;
        }
        int position = indexOf(items, item);
        if (position >= 0) {
            notifyItemChanged(position + (showCamera ? 1 : 0));
        }
        callback.onSelectChanged(selected);
    }

    // Items are the same when their paths are.
    private static int indexOf(List<ImageItem> list, ImageItem item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path != null && list.get(i).path.equals(item.path)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size() + (showCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == TYPE_CAMERA) {
            view = inflater.inflate(R.layout.picker_item_camera, parent, false);
            view.findViewById(R.id.picker_camera_layout).setBackgroundColor(uiConfig.getCameraBackgroundColor());
            ((ImageView) view.findViewById(R.id.picker_camera_icon)).setImageResource(uiConfig.getCameraIconID());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onCameraClick();
                }
            });
        } else {
            view = inflater.inflate(R.layout.picker_item_grid, parent, false);
        }
        view.getLayoutParams().height = itemSize;
        return viewType == TYPE_CAMERA ? new RecyclerView.ViewHolder(view) {
        } : new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        final ImageItem item = items.get(position - (showCamera ? 1 : 0));
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.thumb.setBackgroundColor(uiConfig.getPickerItemBackgroundColor());
        callback.displayThumbnail(itemHolder.thumb, item, itemSize);
        if (item.isVideo()) {
            long seconds = item.duration / 1000;
            itemHolder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            itemHolder.duration.setVisibility(View.VISIBLE);
        } else {
            itemHolder.duration.setVisibility(View.GONE);
        }
        itemHolder.check.setSelectIconId(uiConfig.getSelectedIconID());
        itemHolder.check.setUnSelectIconId(uiConfig.getUnSelectIconID());
        itemHolder.check.setChecked(indexOf(selected, item) >= 0);
        itemHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preformCheckItem(item);
            }
        });
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(item);
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView duration;
        final CheckImageView check;

        ItemHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.picker_item_thumb);
            duration = view.findViewById(R.id.picker_item_duration);
            check = view.findViewById(R.id.picker_item_check);
        }
    }
}
