/*
 * Shows a list of messages, each with a checkbox image and the entity's msg text. The image is
 * chosen from the entity's result flag: the "yes" checkbox when the flag is true, the "no"
 * checkbox otherwise. No click handling is attached here, so the rows only display state.
 */
package com.ixsadex.ixsadex.adapter.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.local.LocalManageApplyEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocalManageApplyAdapter extends BaseQuickAdapter<LocalManageApplyEntity, LocalManageApplyAdapter.ViewHolder> {

    public LocalManageApplyAdapter(@Nullable List<LocalManageApplyEntity> data) {
        super(R.layout.ixsadex_item_account_delete, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, LocalManageApplyEntity item) {
        // Both branches load an image, so a recycled row never keeps the previous item's checkbox
        // state while Glide loads the new one.
        if (item.isResult()){
            EasyGlide.loadImage(mContext, R.mipmap.ixsadex_ic_checbox_yes,helper.imageView);
        }else {
            EasyGlide.loadImage(mContext, R.mipmap.ixsadex_ic_checbox_no, helper.imageView);
        }
        helper.contentText.setText(item.getMsg());
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView imageView;
        public TextView contentText;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.account_del_image);
            contentText = itemView.findViewById(R.id.account_del_content);
        }
    }
}
