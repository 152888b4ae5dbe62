/*
 * Lists suggested pages to follow. Each row has a circular image, a label name, fan and join
 * counts, a follow button and a chat button. convert restyles the follow button by follow state
 * and registers both buttons for child clicks. The host then tells the two buttons apart by view
 * id.
 */
package com.ixsadex.ixsadex.adapter.user.follow;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.follow.InterestPageEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.NumUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SuggestdfollowPageAdapter extends BaseQuickAdapter<InterestPageEntity, SuggestdfollowPageAdapter.ViewHolder> {
    public SuggestdfollowPageAdapter(@Nullable List<InterestPageEntity> data) {
        super(R.layout.ixsadex_item_suggestd_follow_page, data);
    }


    @Override
    public void convert(@NonNull ViewHolder holder, InterestPageEntity item) {
        EasyGlide.loadCircleImage(mContext, item.getImage_url(), ViewHolder.getImage(holder));
        ViewHolder.getName(holder).setText(item.getLabel_name());
        // The counts use fixed literal prefixes rather than string resources, each followed by a
        // number formatted by NumUtil.
        ViewHolder.getFans(holder).setText("粉丝：" + NumUtil.formatNum(item.getFans_num(),false));

        ViewHolder.getNotes(holder).setText("动态：" + NumUtil.formatNum(item.getJoin_num(),false));
        // Both branches set text, color and background, so a recycled row does not keep the
        // previous page's follow look.
        if (item.isIs_follow()) {
            ViewHolder.getFollowButton(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_followed));
            ViewHolder.getFollowButton(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            ViewHolder.getFollowButton(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
        } else {
            ViewHolder.getFollowButton(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_follow));
            // Unlike the followed branch, the unfollowed button uses a hard-coded white text color
            // and the available-button background instead of the shared color resource.
            ViewHolder.getFollowButton(holder).setTextColor(Color.parseColor("#FFFFFF"));
            ViewHolder.getFollowButton(holder).setBackgroundResource(R.drawable.shape_btn_available_bg);
        }
        // The follow and chat buttons are both child-click views; one child-click listener
        // receives both and must branch on the clicked view's id.
        holder.addOnClickListener(R.id.item_suggestd_follow_page_follow).addOnClickListener(R.id.item_suggestd_follow_page_im);
    }


    public class ViewHolder extends BaseViewHolder {

        public ImageView image;
        public TextView name;
        public TextView notes;
        public TextView fans;
        public TextView followButton;
        public TextView chatButton;

        /**
         * The chat button keeps its layout styling; convert only registers its id for clicks.
         */
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_suggestd_follow_page_image);
            name = view.findViewById(R.id.item_suggestd_follow_page_name);
            notes = view.findViewById(R.id.item_suggestd_follow_page_notes);
            fans = view.findViewById(R.id.item_suggestd_follow_page_fans);
            followButton = view.findViewById(R.id.item_suggestd_follow_page_follow);
            chatButton = view.findViewById(R.id.item_suggestd_follow_page_im);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getFans(ViewHolder holder) {
            return holder.fans;
        }

        public static TextView getNotes(ViewHolder holder) {
            return holder.notes;
        }

        public static TextView getFollowButton(ViewHolder holder) {
            return holder.followButton;
        }


    }

}
