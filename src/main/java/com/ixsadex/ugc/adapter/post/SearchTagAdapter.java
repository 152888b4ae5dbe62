/*
 * Renders the mixed tag search result list through the multi-type quick adapter. Each
 * `TagEntity`'s `getItemType` picks both the row layout registered in the constructor and the
 * `convert` branch that fills it.
 */
package com.ixsadex.ugc.adapter.post;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.entity.tag.TagEntity;

import java.util.List;

/**
 * Tag search results by row type: -1 a group header ("品牌", "商品"...: tap for more of that
 * kind), 8 the typed text as a new tag, 2 goods (image, title, price), 4 a place (name, address),
 * 5 a brand and 6 an interest (name).
 */
public class SearchTagAdapter extends BaseMultiItemQuickAdapter<TagEntity, BaseViewHolder> {

    public SearchTagAdapter(@Nullable List<TagEntity> data) {
        super(data);
        addItemType(-1, R.layout.ugc_item_search_tag_header);
        // Types 8, 4, 5 and 6 share one layout, so recycled rows carry the desc view's visibility
        // between them. Each branch below therefore sets that visibility itself.
        addItemType(8, R.layout.ugc_item_search_tag);
        addItemType(2, R.layout.ugc_item_search_tag_goods);
        addItemType(4, R.layout.ugc_item_search_tag);
        addItemType(5, R.layout.ugc_item_search_tag);
        addItemType(6, R.layout.ugc_item_search_tag);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TagEntity item) {
        // Any type other than -1, 8, 2 and 4 (here 5 and 6) falls to `default`. That branch shows
        // the name only.
        switch (item.getItemType()) {
            case -1:
                // Headers set only the name. Their layout is not shared with the other types.
                helper.setText(R.id.item_search_tag_name, item.getName());
                break;
            case 8:
                helper.setText(R.id.item_search_tag_name, "添加标签：" + item.getName());
                helper.setGone(R.id.item_search_tag_desc, true);
                break;
            case 2:
                helper.setText(R.id.item_search_tag_name, item.getGoods_title());
                // The price gets a "¥" prefix, so a price of 99 shows as "¥99".
                helper.setText(R.id.item_search_tag_desc, "¥" + item.getGoods_price());
                EasyGlide.loadImage(mContext, item.getGoods_main_img(), (ImageView) helper.getView(R.id.item_search_tag_image));
                break;
            case 4:
                helper.setText(R.id.item_search_tag_name, item.getName());
                helper.setText(R.id.item_search_tag_desc, item.getRemark());
                // Re-shows the desc view, which a new-tag, brand or interest row may have hidden
                // before this row was recycled.
                helper.setGone(R.id.item_search_tag_desc, false);
                break;
            default:
                helper.setText(R.id.item_search_tag_name, item.getName());
                helper.setGone(R.id.item_search_tag_desc, true);
                break;
        }
    }
}
