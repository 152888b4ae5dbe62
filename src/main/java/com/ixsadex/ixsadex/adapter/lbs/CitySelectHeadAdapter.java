/*
 * Binds the cells of the header grid that CitySelectAdapter nests inside its type-1 rows, and
 * shows only each city's name. It has no click handling of its own: the enclosing adapter attaches
 * the item click listener and supplies new lists through setNewData.
 */
package com.ixsadex.ixsadex.adapter.lbs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.lbs.CitySelectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CitySelectHeadAdapter extends BaseQuickAdapter<CitySelectEntity, CitySelectHeadAdapter.ViewHolder> {

    public CitySelectHeadAdapter(List<CitySelectEntity> data) {
        super(R.layout.ixsadex_item_cityselect_head, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, CitySelectEntity item) {
        helper.nameText.setText(item.getName());
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.cityselect_head_tv);
        }
    }
}
