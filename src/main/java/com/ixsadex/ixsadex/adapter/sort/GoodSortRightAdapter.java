/*
 * Shows the right-hand goods category content as a mixed list of section titles and content cells.
 * Each item's type picks its layout: the constructor maps the Title type to a title layout and the
 * content type to a content layout. convert then fills only the views of that layout and loads the
 * cell image through EasyGlide.
 */
package com.ixsadex.ixsadex.adapter.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.sort.GoodSortEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodSortRightAdapter extends BaseMultiItemQuickAdapter<GoodSortEntity, GoodSortRightAdapter.ViewHolder> {


    public GoodSortRightAdapter(List<GoodSortEntity> data) {
        super(data);
        // Items must report one of these two type keys to get a layout registered here.
        addItemType(GoodSortEntity.Title, R.layout.ixsadex_item_good_sort_right_title);
        addItemType(GoodSortEntity.content, R.layout.ixsadex_item_good_sort_right_content);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, GoodSortEntity item) {
        // The switch uses the holder's view type, which decides which of the holder's views
        // actually exist in this row.
        switch (helper.getItemViewType()) {
            case GoodSortEntity.Title:
                helper.titleView.setText(item.getName());
                break;
            case GoodSortEntity.content:
                helper.nameView.setText(item.getName());
                EasyGlide.loadImage(mContext, item.getImg_url(), helper.imageView);
                break;
        }
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView titleView;

        /**
         * All three lookups run for every row, but findViewById returns null for ids that are
         * missing from the inflated layout. In a title row the image and name views are null, and
         * in a content row the title view is null, so convert touches only its own branch's views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_good_sort_right_content_image);
            nameView = (TextView) itemView.findViewById(R.id.item_good_sort_right_content_name);
            titleView = (TextView) itemView.findViewById(R.id.item_good_sort_right_title_title);
        }
    }
}
