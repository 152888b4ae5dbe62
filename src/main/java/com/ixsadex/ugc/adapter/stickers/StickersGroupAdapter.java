/*
 * Supplies the sticker group tab row. Each string in the list is shown as-is as one tab's label.
 */
package com.ixsadex.ugc.adapter.stickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.ugc.R;

import java.util.List;

/**
 * The row of sticker group tabs, each shown by its name.
 */
public class StickersGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StickersGroupAdapter(@Nullable List<String> data) {
        super(R.layout.ugc_item_stickers_group, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.item_stickers_group_name, item);
    }
}
