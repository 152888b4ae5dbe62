/*
 * Binds comment notifications, one SysMsgEntity per row, into the comment message item layout. For
 * each row, convert loads the sender avatar (circle-cropped) and the related image. It builds a
 * line that starts with the sender name in a dark colour, followed by the content. It fills in the
 * comment text, the optional "my comment" line, the like count and icon, and the time. The inner
 * holder looks up its views once, and static getters return them. Avatar, reply and like clicks
 * are registered as child clicks, so the adapter's child-click listener handles them.
 */
package com.ixsadex.im.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.SysMsgEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentMsgAdapter extends BaseQuickAdapter<SysMsgEntity, CommentMsgAdapter.ViewHolder> {


    public CommentMsgAdapter(@Nullable List<SysMsgEntity> data) {
        super(R.layout.im_item_comment_msg, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, SysMsgEntity item) {
        EasyGlide.loadCircleImage(mContext, item.getSender_head_portrait(), ViewHolder.getAvatar(helper));
        // getRelation_img() is dereferenced directly, so every item must carry a relation image
        // object.
        EasyGlide.loadImage(item.getRelation_img().getUrl(), ViewHolder.getImage(helper));

        // Example: sender "Ann" with content "replied" gives "Ann replied"; the colour span covers
        // indices 0 to 3, the name only.
        String tvStr = item.getSender_name() + " " + item.getContent();
        Spannable tvSpannable = new SpannableString(tvStr);
        tvSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3A3D40")), 0,
                item.getSender_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewHolder.getDesc(helper).setText(tvSpannable);

        ViewHolder.getContent(helper).setText(item.getSend_comment());

        // TextUtils.isEmpty treats null and "" alike, so either hides the line with GONE, which
        // also frees its space.
        if (TextUtils.isEmpty(item.getMy_comment())) {
            ViewHolder.getComment(helper).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, because a recycled holder may still hold the
            // other state.
            ViewHolder.getComment(helper).setText("我的评论：" + item.getMy_comment());
            ViewHolder.getComment(helper).setVisibility(View.VISIBLE);
        }

        // A count of 0 shows empty text rather than "0"; 12 shows "12".
        ViewHolder.getLike(helper).setText(item.getLike_num() == 0 ? "" : String.valueOf(item.getLike_num()));
        setLeftIcon(item.isIs_like() ? R.mipmap.ic_like_red_26 : R.mipmap.ic_like_gray_24, ViewHolder.getLike(helper));

        ViewHolder.getTime(helper).setText(item.getCreate_time());

        // The reply view has no getter and gets no data here; it is used only as a click target.
        helper.addOnClickListener(R.id.commentmsg_userimage)
                .addOnClickListener(R.id.commentmsg_reply)
                .addOnClickListener(R.id.commentmsg_like);
    }

    private void setLeftIcon(int imgId, TextView tv) {
        // getDrawable(int) takes no theme and is deprecated on newer API levels, but still returns
        // the resource.
        Drawable drawable = mContext.getResources().getDrawable(imgId);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Inner non-static class; each instance is bound to one inflated row, and views are looked up
     * only in the constructor.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView avatar, image;
        public TextView desc, content, comment,like, time, reply;

        public ViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.commentmsg_userimage);
            image = (ImageView) view.findViewById(R.id.commentmsg_image);
            desc=(TextView)view.findViewById(R.id.commentmsg_desc);
            content=(TextView)view.findViewById(R.id.commentmsg_content);
            comment= (TextView)view.findViewById(R.id.commentmsg_comment);
            time= (TextView)view.findViewById(R.id.commentmsg_time);
            reply=(TextView)view.findViewById(R.id.commentmsg_reply);
            like=(TextView)view.findViewById(R.id.commentmsg_like);
        }

        public static ImageView getAvatar(ViewHolder holder) {
            return holder.avatar;
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getDesc(ViewHolder holder) {
            return holder.desc;
        }

        public static TextView getContent(ViewHolder holder) {
            return holder.content;
        }

        public static TextView getComment(ViewHolder holder) {
            return holder.comment;
        }

        public static TextView getLike(ViewHolder holder) {
            return holder.like;
        }

        public static TextView getTime(ViewHolder holder) {
            return holder.time;
        }
    }
}
