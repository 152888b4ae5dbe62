/*
 * Binds a list of filter names to item views and keeps one selected position in a map. convert
 * reads that map to draw the selected row with a background and a visible mask. onSelectItem
 * rewrites the map and rebinds every row, and getSelectImteIndex reads the selection back. The
 * endBlank flag switches the label colour between white and dark grey.
 */
package com.ixsadex.ugc.ui.video.videoeditor.common.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ugc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UGCFilterAdapter extends BaseQuickAdapter<String, UGCFilterAdapter.FilterViewHolder> {
    /**
     * 选中项,每次只能选中一项
     */
    public Map<Integer, Boolean> selectedItems;
    /**
     * When true, labels are drawn white; when false, dark grey.
     */
    public boolean endBlank;

    public UGCFilterAdapter(@Nullable List<String> data) {
        super(R.layout.ugc_item_filter, data);
        selectedItems = new HashMap<>();
        endBlank = false;
        // Position 0 starts out selected, so getSelectImteIndex returns 0 before any tap.
        selectedItems.put(0, true);
    }

    /**
     * 获取选中位置
     *
     * @return
     */
    public int getSelectImteIndex() {
        // Returns the first key mapped to true in HashMap iteration order, and falls back to 0
        // when no entry is true.
        for (int i : selectedItems.keySet()) {
            if (selectedItems.get(i)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 选中某项
     *
     * @param position
     */
    public void onSelectItem(int position) {
        // Every known position is cleared first, so only the new position ends up true. Keys are
        // never removed, so the map keeps one entry for each position that has ever been selected.
        for (int i : selectedItems.keySet()) {
            selectedItems.put(i, false);
        }
        if (selectedItems.get(position) == null || !selectedItems.get(position)) {
            selectedItems.put(position, true);
        }
        // Every row is rebound, so the previously selected row is redrawn without its mask.
        this.notifyDataSetChanged();
    }

    /**
     * 结尾空白
     *
     * @param end
     */
    public void setEndBlank(boolean end){
        // No refresh is triggered here, so the new colour shows only when rows are next bound.
        this.endBlank = end;
    }


    @Override
    public void convert(@NonNull FilterViewHolder baseViewHolder, String item) {
        // A position with no map entry is drawn the same way as one that is mapped to false.
        if (selectedItems.get(baseViewHolder.getAdapterPosition()) != null) {
            if (selectedItems.get(baseViewHolder.getAdapterPosition())) {
                FilterViewHolder.getImageView(baseViewHolder).setBackgroundResource(R.drawable.ugc_shape_beauty_pannel_filter_selectmask);
                FilterViewHolder.getMaskView(baseViewHolder).setVisibility(View.VISIBLE);
            } else {
                FilterViewHolder.getImageView(baseViewHolder).setBackgroundResource(0);
                FilterViewHolder.getMaskView(baseViewHolder).setVisibility(View.GONE);
            }
        } else {
            FilterViewHolder.getImageView(baseViewHolder).setBackgroundResource(0);
            FilterViewHolder.getMaskView(baseViewHolder).setVisibility(View.GONE);
        }
        FilterViewHolder.getTextView(baseViewHolder).setText(item);
        // For example, endBlank true gives "#FFFFFF" (white); otherwise "#ff3a3d40" is used.
        FilterViewHolder.getTextView(baseViewHolder).setTextColor(Color.parseColor(endBlank ? "#FFFFFF" : "#ff3a3d40"));
    }

    public class FilterViewHolder extends BaseViewHolder {
        public RelativeLayout rootLayout;
        public TextView textView;
        public ImageView imageView;
        public View maskView;

        /**
         * Looks up the item layout's views once, so each bind can reuse them through the static
         * getters.
         */
        public FilterViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.item_ugc_filter_rootlayout);
            textView = view.findViewById(R.id.item_ugc_filter_tv);
            imageView = view.findViewById(R.id.item_ugc_filter_image);
            maskView = view.findViewById(R.id.item_ugc_filter_mask);
        }

        public static ImageView getImageView(FilterViewHolder holder) {
            return holder.imageView;
        }

        public static View getMaskView(FilterViewHolder holder) {
            return holder.maskView;
        }

        public static TextView getTextView(FilterViewHolder holder) {
            return holder.textView;
        }
    }
}
