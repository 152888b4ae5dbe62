/*
 * Fills the sticker grid from the device's paster entries. Each cell shows the bitmap that
 * `ImageLoader.load` returns for the entry's icon path.
 */
package com.ixsadex.ugc.adapter.stickers;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.ui.video.videoeditor.paster.TCPasterInfo;
import com.ixsadex.ugc.utils.ImageLoader;

import java.util.List;

/**
 * Grid of the stickers on the device, each shown by its icon file.
 */
public class localStickersSelectAdapter extends BaseQuickAdapter<TCPasterInfo, BaseViewHolder> {

    public localStickersSelectAdapter(@Nullable List<TCPasterInfo> data) {
        super(R.layout.ugc_item_sticker, data);
    }

    /**
     * The icon is loaded inside `convert`, so it is read again on every bind and is not cached by
     * this adapter.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, TCPasterInfo item) {
        ((ImageView) helper.getView(R.id.item_sticker_image)).setImageBitmap(ImageLoader.load(item.getIconPath()));
    }
}
