/*
 * Binds a list of brand entries to rows of one fixed item layout, showing each entry's brand name
 * in a single text view. The nested holder finds that text view once per inflated row, so each
 * later bind only has to set its text.
 */
package com.ixsadex.ixsadex.adapter.sort;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.sort.BranSortEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandSortAdapter extends BaseQuickAdapter<BranSortEntity, BrandSortAdapter.ViewHolder> {

    public BrandSortAdapter(@Nullable List<BranSortEntity> data) {
        super(R.layout.ixsadex_item_brand_sort, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, BranSortEntity item) {
        helper.nameView.setText(item.getBrand_name());
    }

    /**
     * Declared as the adapter's holder type, so every row holder caches the name view looked up by
     * id instead of searching the row on each bind.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_brand_sort_tv);
        }
    }
}
