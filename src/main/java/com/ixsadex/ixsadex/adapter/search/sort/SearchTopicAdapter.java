/*
 * Binds topic search results, filling each row with the topic's name and a line showing its join
 * count.
 */
package com.ixsadex.ixsadex.adapter.search.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.search.sort.SearchTopicEntity;
import com.ixsadex.baselib.utils.NumUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchTopicAdapter extends BaseQuickAdapter<SearchTopicEntity, SearchTopicAdapter.ViewHolder> {

    public SearchTopicAdapter(@Nullable List<SearchTopicEntity> data) {
        super(R.layout.ixsadex_item_search_topic, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, SearchTopicEntity item) {
        ViewHolder.getName(helper).setText(item.getName());
        // The join count is formatted by NumUtil.formatNum and then placed into the resource's
        // pattern with String.format.
        ViewHolder.getDesc(helper).setText(String.format(mContext.getResources().getString(R.string.ixsadex_topic_notes_count), NumUtil.formatNum(item.getJoin_num(), false)));
    }

    /**
     * Holder that looks up the row's views once, when it is created; the static getters let
     * convert reach them.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView name;
        public TextView desc;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_search_topic_tag);
            name = view.findViewById(R.id.item_search_topic_name);
            desc = view.findViewById(R.id.item_search_topic_desc);
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getDesc(ViewHolder holder) {
            return holder.desc;
        }
    }
}
