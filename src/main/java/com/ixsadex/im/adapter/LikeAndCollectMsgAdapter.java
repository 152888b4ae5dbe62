/*
 * Binds like and collect notifications (SysMsgEntity) into their item layout. Each row shows the
 * sender avatar, the related image, a line with the sender name coloured ahead of the content, and
 * the creation time. Unlike the sibling adapters, convert reads the holder's public fields
 * directly instead of using static getters. Only the avatar is registered as a child click target.
 */
package com.ixsadex.im.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.widget.image.CircleImageView;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.SysMsgEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LikeAndCollectMsgAdapter extends BaseQuickAdapter<SysMsgEntity, LikeAndCollectMsgAdapter.ViewHolder> {

    public LikeAndCollectMsgAdapter(@Nullable List<SysMsgEntity> data) {
        super(R.layout.im_item_like_and_collect_msg, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, SysMsgEntity item) {

        // The avatar uses plain loadImage, not loadCircleImage; its view type is CircleImageView.
        EasyGlide.loadImage(item.getSender_head_portrait(),helper.avatar);
        // getRelation_img() is dereferenced directly, so each item needs a relation image object.
        EasyGlide.loadImage(item.getRelation_img().getUrl(),helper.image);
        String tvStr = item.getSender_name() + " " + item.getContent();
        Spannable tvSpannable = new SpannableString(tvStr);
        // The span ends at the name's length, so only the sender name is coloured; the space and
        // content stay in the default colour.
        tvSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3A3D40")), 0,
                item.getSender_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.name.setText(tvSpannable);

        helper.time.setText(item.getCreate_time());

        // The id is used as it is named in the layout; clicks on it reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.item_like_and_collect_msg_user_iamge);

    }

    public class ViewHolder extends BaseViewHolder {
        public CircleImageView avatar;
        public TextView name;
        public TextView time;

        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.item_like_and_collect_msg_user_iamge);
            name = (TextView) view.findViewById(R.id.item_like_and_collect_msg_user_name);
            time = (TextView) view.findViewById(R.id.item_like_and_collect_msg_time);
            image=(ImageView)view.findViewById(R.id.item_like_and_collect_msg_image);

        }
    }

}
