/*
 * Lists suggested topics to follow. Each row has a circular image, a name, a participation count
 * and a follow button. The button's label, colors, background and left icon all reflect the follow
 * state. convert reaches views through the ViewHolder's static accessors and uses setLeftIcon to
 * swap the icon. The button is registered for child clicks, so the host decides what following
 * does.
 */
package com.ixsadex.ixsadex.adapter.user.follow;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.follow.InterestTopicEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.NumUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SuggestdFollowTopicAdapter extends BaseQuickAdapter<InterestTopicEntity, SuggestdFollowTopicAdapter.ViewHolder> {
    public SuggestdFollowTopicAdapter(@Nullable List<InterestTopicEntity> data) {
        super(R.layout.ixsadex_item_suggestd_follow_topic, data);
    }


    /**
     * Loads the drawable from resources and places it to the left of the text at its minimum size;
     * the top, right and bottom drawables are cleared to null.
     */
    private void setLeftIcon(int icon, TextView tv_follow) {
        Drawable drawable;
        drawable = mContext.getResources().getDrawable(icon);
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_follow.setCompoundDrawables(drawable, null, null, null);
    }



    @Override
    public void convert(@NonNull ViewHolder holder, InterestTopicEntity item) {
        EasyGlide.loadCircleImage(mContext, item.getImage_url(), ViewHolder.getImage(holder));
        ViewHolder.getName(holder).setText(item.getName());
        // The formatted participation count is the only argument filled into the notes-count
        // template.
        ViewHolder.getDesc(holder).setText(String.format(mContext.getResources().getString(R.string.ixsadex_topic_notes_count), NumUtil.formatNum(item.getPartake_num(), false)));
        // Every style property, including the icon, is set in both branches, so a recycled row
        // does not carry over the previous topic's state.
        if (item.isIs_follow()) {
            ViewHolder.getFollowButton(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_followed));
            ViewHolder.getFollowButton(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            ViewHolder.getFollowButton(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
            setLeftIcon(R.mipmap.ixsadex_ic_userfollow_followed, ViewHolder.getFollowButton(holder));
        } else {
            ViewHolder.getFollowButton(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_follow));
            ViewHolder.getFollowButton(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font));
            ViewHolder.getFollowButton(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow);
            setLeftIcon(R.mipmap.ixsadex_ic_userfollow_following, ViewHolder.getFollowButton(holder));
        }
        // Only the follow button is registered for child clicks; taps elsewhere on the row fall
        // through to the ordinary item click.
        holder.addOnClickListener(R.id.item_suggestd_follow_topic_btn);
    }


    public class ViewHolder extends BaseViewHolder {

        public ImageView image;
        public TextView name;
        public TextView desc;
        public TextView followButton;

        /**
         * Views are looked up once per holder, and each id must exist in
         * ixsadex_item_suggestd_follow_topic.
         */
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_suggestd_follow_topic_iv);
            name = view.findViewById(R.id.item_suggestd_follow_topic_name);
            desc = view.findViewById(R.id.item_suggestd_follow_topic_desc);
            followButton = view.findViewById(R.id.item_suggestd_follow_topic_btn);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getDesc(ViewHolder holder) {
            return holder.desc;
        }

        public static TextView getFollowButton(ViewHolder holder) {
            return holder.followButton;
        }


    }

}
