/*
 * Binds a list of plain strings to account-deletion rows, each showing a fixed checked-box icon
 * next to the string. The ViewHolder looks up both views once, so convert only sets their content.
 */
package com.ixsadex.ixsadex.adapter.user.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each row is inflated from ixsadex_item_account_delete. The data list may be null, in which case
 * the base adapter starts with an empty list.
 */
public class DeleteAccountAdapter extends BaseQuickAdapter<String, DeleteAccountAdapter.ViewHolder> {
    public DeleteAccountAdapter(@Nullable List<String> data) {
        super(R.layout.ixsadex_item_account_delete, data);
    }


    @Override
    public void convert(@NonNull ViewHolder holder, String item) {
        // The icon does not depend on the item, so every row shows the same checked mark whatever
        // its text.
        EasyGlide.loadImage(mContext, R.mipmap.ixsadex_ic_checbox_yes, holder.imageView);
        holder.contentText.setText(item);
    }

    public class ViewHolder extends BaseViewHolder{
        public ImageView imageView;
        public TextView contentText;

        /**
         * Both ids must exist in ixsadex_item_account_delete, or the fields stay null and convert
         * fails when it writes to them.
         */
        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.account_del_image);
            contentText = view.findViewById(R.id.account_del_content);
        }


    }
}
