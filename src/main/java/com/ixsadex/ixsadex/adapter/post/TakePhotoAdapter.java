/*
 * Shows taken photos from a list of image source strings, each loaded by EasyGlide. The close
 * button and the image are registered as child clicks, so the screen's child-click listener can
 * tell a removal tap from a tap on the photo by view id.
 */
package com.ixsadex.ixsadex.adapter.post;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TakePhotoAdapter extends BaseQuickAdapter<String, TakePhotoAdapter.ViewHolder> {

    public TakePhotoAdapter(@Nullable List<String> data) {
        super(R.layout.ixsadex_item_ugc_take_photo, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, String item) {
        // The string goes straight to the loader as the image source.
        EasyGlide.loadImage(mContext, item, helper.image);

        helper.addOnClickListener(R.id.item_ugc_take_photo_close)
                .addOnClickListener(R.id.item_ugc_take_photo_iv);
    }

    public class ViewHolder extends BaseViewHolder{
        public View closeButton;
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            closeButton = view.findViewById(R.id.item_ugc_take_photo_close);
            image = view.findViewById(R.id.item_ugc_take_photo_iv);
        }
    }
}
