/*
 * Binds each BlackListEntity to an ixsadex_item_black_list row through BaseQuickAdapter. Its own
 * ViewHolder looks up the avatar and name views once per row view, so convert only sets their
 * content.
 */
package com.ixsadex.ixsadex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.setting.BlackListEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the block list: the blocked user's round avatar and nickname.
 */
public class BlackListAdapter extends BaseQuickAdapter<BlackListEntity, BlackListAdapter.ViewHolder> {

    public BlackListAdapter(@Nullable List<BlackListEntity> data) {
        super(R.layout.ixsadex_item_black_list, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, BlackListEntity item) {
        // EasyGlide loads the avatar URL as a circle into the holder's view. mContext is the
        // context BaseQuickAdapter holds.
        EasyGlide.loadCircleImage(mContext, item.getHead_portrait(), helper.avatarView);
        helper.nameView.setText(item.getNick_name());
    }

    /**
     * Keeps the looked-up views as fields, so rebinding a recycled row skips findViewById.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView avatarView;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_black_list_avatar);
            nameView = itemView.findViewById(R.id.item_black_list_name);
        }
    }
}
