/*
 * Binds each ReservationEntity to a row built from ixsadex_item_reservation_right. The ViewHolder
 * finds the image and name views once per row view. convert then sets the name and hands the logo
 * value to EasyGlide, which loads it into the image view.
 */
package com.ixsadex.ixsadex.adapter.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.sort.ReservationEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReservationRightAdapter extends BaseQuickAdapter<ReservationEntity, ReservationRightAdapter.ViewHolder> {


    public ReservationRightAdapter(@Nullable List<ReservationEntity> data) {
        super(R.layout.ixsadex_item_reservation_right, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, ReservationEntity item) {
        helper.nameText.setText(item.getName());
        EasyGlide.loadImage(mContext, item.getLogo(), helper.imageView);
    }

    /**
     * The library creates one holder per row view; it caches the two child views, so convert does
     * not search the layout on each bind.
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView imageView;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_reservation_image);
            nameText = itemView.findViewById(R.id.item_reservation_name);
        }
    }
}
