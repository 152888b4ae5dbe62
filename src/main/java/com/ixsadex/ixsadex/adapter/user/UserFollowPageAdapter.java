/*
 * Sectioned list of suggested follow entries. Header rows use the same head layout and
 * title-and-count logic as the follow list. Item rows show a circular image, a label name, a fan
 * count, a join count and a follow button. Unlike the follow list, item rows read image_url,
 * label_name and join_num from the entity, and the follow button's text comes from string
 * resources. Both the follow and im views are registered as child-click targets, so the caller
 * tells the two taps apart by view id.
 */
package com.ixsadex.ixsadex.adapter.user;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.UserFollowSectionEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.NumUtil;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserFollowPageAdapter extends BaseSectionQuickAdapter<UserFollowSectionEntity, UserFollowPageAdapter.ViewHolder> {

    public UserFollowPageAdapter(List<UserFollowSectionEntity> data) {
        super(R.layout.ixsadex_item_suggestd_follow_page, R.layout.ixsadex_item_userfollow_head, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, UserFollowSectionEntity item) {

        // The image is loaded cropped to a circle, and the name comes from the entity's label
        // name, not a nickname.
        EasyGlide.loadCircleImage(mContext, item.t.getImage_url(), helper.avatarView);
        helper.nameView.setText(item.t.getLabel_name());
        // The fan count goes to fansView and the join count to notesView, each formatted by
        // NumUtil.formatNum and prefixed with a fixed label.
        helper.fansView.setText("粉丝："+NumUtil.formatNum(item.t.getFans_num(),false));
        helper.notesView.setText("动态："+NumUtil.formatNum(item.t.getJoin_num(),false));
        // Followed rows use the followed string, colour and outline shape, while unfollowed rows
        // use the follow string with white text on the available-button background. Neither branch
        // sets a compound drawable.
        if (item.t.isIs_follow()) {
            helper.followView.setText(mContext.getResources().getString(R.string.ixsadex_search_followed));
            helper.followView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            helper.followView.setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
        } else {
            helper.followView.setText(mContext.getResources().getString(R.string.ixsadex_search_follow));
            helper.followView.setTextColor(mContext.getResources().getColor(R.color.white));
            helper.followView.setBackgroundResource(R.drawable.shape_btn_available_bg);
        }

        // Both ids are registered on every bind. The item-child listener receives the clicked
        // view, so it can separate a follow tap from an im tap by id.
        helper.addOnClickListener(R.id.item_suggestd_follow_page_follow)
                .addOnClickListener(R.id.item_suggestd_follow_page_im);
    }

    @Override
    public void convertHead(ViewHolder helper, UserFollowSectionEntity item) {
        // Same rule as the follow list's header: the count is appended after the square separator
        // only when it is nonzero.
        if (item.getFollowNumber() != 0) {
            helper.titleView.setText(item.header + "  \u25AA  " + item.getFollowNumber());
        } else {
            helper.titleView.setText(item.header);
        }
        helper.moreView.setVisibility(item.isMore() ? View.VISIBLE : View.INVISIBLE);

    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView notesView;
        private TextView fansView;
        private TextView followView;
        private TextView imView;
        private TextView titleView;
        private TextView moreView;

        /**
         * Item lookups are null in header rows, and title and more lookups are null in item rows,
         * so each bind method touches only the views its layout contains.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.item_suggestd_follow_page_image);
            nameView = (TextView) itemView.findViewById(R.id.item_suggestd_follow_page_name);
            notesView = (TextView) itemView.findViewById(R.id.item_suggestd_follow_page_notes);
            fansView = (TextView) itemView.findViewById(R.id.item_suggestd_follow_page_fans);
            followView = (TextView) itemView.findViewById(R.id.item_suggestd_follow_page_follow);
            imView = (TextView) itemView.findViewById(R.id.item_suggestd_follow_page_im);
            titleView = (TextView) itemView.findViewById(R.id.item_userfollow_title);
            moreView = (TextView) itemView.findViewById(R.id.item_userfollow_more);
        }
    }

    private void setLeftDrawable(int icon, TextView textView) {
        Drawable drawableLeft = mContext.getResources().getDrawable(icon);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }
}
