/*
 * Fills the sticker picker grid from a list of image URLs. Each cell's image is loaded through
 * EasyGlide with the adapter's `mContext`.
 */
package com.ixsadex.ugc.adapter.stickers;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ugc.R;

import java.util.List;

/**
 * Grid of stickers to pick, given by image URL.
 */
public class StickersSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StickersSelectAdapter(@Nullable List<String> data) {
        super(R.layout.ugc_item_sticker, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        EasyGlide.loadImage(mContext, item, (ImageView) helper.getView(R.id.item_sticker_image));
    }
}
