/*
 * Binds region entries to rows built from the region item layout. Each row shows the entry's name,
 * plus a trailing arrow icon when the entry reports children; convert passes that children flag to
 * the holder on every bind.
 */
package com.ixsadex.ixsadex.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.setting.RegionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地区Adapter
 */
public class RegionAdapter extends BaseQuickAdapter<RegionEntity, RegionAdapter.ViewHolder> {
    public RegionAdapter(@Nullable List<RegionEntity> data) {
        super(R.layout.ixsadex_item_region, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, RegionEntity item) {
        holder.titleText.setText(item.getName());
        holder.setDrawable(item.isChildren());
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView titleText;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_region);
        }

        /**
         * Runs on every bind, so the arrow is set or removed each time and a recycled row never
         * keeps the icon of its previous region. Bounds are set by hand because
         * setCompoundDrawables draws with the drawable's own bounds, which would otherwise be
         * empty.
         */
        public void setDrawable(boolean isChildren) {
            Drawable nextDrawable = mContext.getResources().getDrawable(R.mipmap.ic_next_gray);
            nextDrawable.setBounds(0, 0, nextDrawable.getMinimumWidth(), nextDrawable.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, isChildren ? nextDrawable : null, null);
        }

    }

}
