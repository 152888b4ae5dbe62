/*
 * Single-choice category list: each row shows a ReservationTypeEntity name, and a row whose entity
 * has its select flag set gets the selected background and text color. The entities' select flags
 * and selectedPosition hold the choice together. setNewData marks the first item and resets the
 * index to 0. A row click moves the flag, redraws the old and new rows, and then passes the
 * clicked index to the registered listener.
 */
package com.ixsadex.ixsadex.adapter.sort;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.sort.ReservationTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 要预约
 */
public class ReservationLeftAdapter extends BaseQuickAdapter<ReservationTypeEntity, ReservationLeftAdapter.ViewHolder> {

    public GoodSortLeftAdapter.onClickItemListenter clickListener;

    /**
     * Index of the row currently drawn as selected. The click handler clears the flag at this
     * index before setting the new one, so it must always point at an existing item.
     */
    public int selectedPosition = 0;

    public ReservationLeftAdapter(@Nullable List<ReservationTypeEntity> data) {
        super(R.layout.ixsadex_item_good_sort_left, data);
    }

    @Override
    public void setNewData(@Nullable List<ReservationTypeEntity> data) {
        if (data != null && data.size() > 0) {
            data.get(0).setSelect(true);
        }
        selectedPosition = 0;
        super.setNewData(data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, ReservationTypeEntity item) {
        helper.nameText.setText(item.getName());
        // Row views are reused, so the unselected branch must reset every style the selected
        // branch sets, or a reused view would keep the highlight.
        if (item.isSelect()) {
            helper.rootLayout.setBackgroundResource(R.color.white);
            helper.nameText.setBackgroundResource(R.drawable.ixsadex_shape_good_sort_left_select);
            helper.nameText.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_sort_goods_left_tv_select));
        } else {
            helper.rootLayout.setBackgroundResource(R.color.ixsadex_color_sort_goods_left_bg);
            helper.nameText.setBackground(null);
            helper.nameText.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_sort_goods_left_tv));
        }
        helper.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the old flag before setting the new one keeps a tap on the already
                // selected row correct: with selectedPosition 2 and row 2 tapped, the flag is
                // cleared and then set again, so row 2 stays highlighted.
                mData.get(selectedPosition).setSelect(false);
                notifyItemChanged(selectedPosition);

                mData.get(helper.getAdapterPosition()).setSelect(true);
                selectedPosition = helper.getAdapterPosition();
                notifyItemChanged(selectedPosition);

                if (clickListener != null) {
                    clickListener.onClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnClickItemListenter(GoodSortLeftAdapter.onClickItemListenter clickItemListenter) {
        clickListener = clickItemListenter;
    }

    public interface onClickItemListenter {
        void onClick(int index);
    }

    public class ViewHolder extends BaseViewHolder {
        public FrameLayout rootLayout;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_good_sort_left_rootlayout);
            nameText = itemView.findViewById(R.id.item_good_sort_left_text);
        }
    }
}
