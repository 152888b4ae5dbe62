/*
 * Drives the left-hand category column of a goods category screen, where each row shows a category
 * name styled as selected or unselected from the entity's select flag. Single selection is kept by
 * pairing those flags with selectedPosition. setNewData resets both to the first row, and a row
 * tap moves the flag and refreshes the old and new rows. An optional listener is then told the
 * tapped position.
 */
package com.ixsadex.ixsadex.adapter.sort;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.sort.GoodSortEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品分类左边列表
 */
public class GoodSortLeftAdapter extends BaseQuickAdapter<GoodSortEntity, GoodSortLeftAdapter.ViewHolder> {

    /**
     * Index of the row whose select flag is currently true; a tap relies on it to know which row
     * to clear.
     */
    private int selectedPosition = 0;
    private onClickItemListenter itemClickListener;

    public GoodSortLeftAdapter(@Nullable List<GoodSortEntity> data) {
        super(R.layout.ixsadex_item_good_sort_left, data);
    }

    @Override
    public void setNewData(@Nullable List<GoodSortEntity> data) {
        if(data != null && data.size() > 0) {
            data.get(0).setSelect(true);
        }
        selectedPosition = 0;
        super.setNewData(data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, GoodSortEntity item) {
        helper.nameView.setText(item.getName());
        // Both branches set the root background, the text background and the text colour, so a
        // recycled row never keeps the style of the item it showed before.
        if (item.isSelect()) {
            helper.rootLayout.setBackgroundResource(R.color.white);
            helper.nameView.setBackgroundResource(R.drawable.ixsadex_shape_good_sort_left_select);
            helper.nameView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_sort_goods_left_tv_select));
        } else {
            helper.rootLayout.setBackgroundResource(R.color.ixsadex_color_sort_goods_left_bg);
            helper.nameView.setBackground(null);
            helper.nameView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_sort_goods_left_tv));
        }
        // The listener is set again on every bind and reads the holder's adapter position at tap
        // time. For example, with row 0 selected, tapping row 3 clears row 0 and refreshes it,
        // flags row 3, stores 3, refreshes row 3 and reports 3.
        helper.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row must be cleared and refreshed before selectedPosition is
                // overwritten; otherwise its index is lost and two rows stay flagged as selected.
                mData.get(selectedPosition).setSelect(false);
                notifyItemChanged(selectedPosition);
                mData.get(helper.getAdapterPosition()).setSelect(true);
                selectedPosition = helper.getAdapterPosition();
                notifyItemChanged(selectedPosition);
                if (itemClickListener != null) {
                    itemClickListener.onClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        private FrameLayout rootLayout;
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.item_good_sort_left_rootlayout);
            nameView = (TextView) itemView.findViewById(R.id.item_good_sort_left_text);
        }
    }

    /**
     * Callback for row taps; it receives the adapter position of the tapped row after the
     * selection has already moved.
     */
    public interface onClickItemListenter {
        void onClick(int position);
    }

    public void setOnClickItemListenter(onClickItemListenter onClickItemListenter) {
        this.itemClickListener = onClickItemListenter;
    }
}
