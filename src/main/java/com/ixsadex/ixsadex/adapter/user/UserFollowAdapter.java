/*
 * Sectioned list for follow pages. Header rows show a section title with an optional count and a
 * "more" view, and item rows show an avatar, a name, note and fan counts, and a follow button. The
 * type value, set through setType, switches item rows to a topic form when it equals 5, which uses
 * a fixed topic icon and the entity's name instead of the loaded avatar and the nickname. The
 * follow state comes from each entity's is_follow flag, and button taps are delivered as child
 * clicks through the base adapter.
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

public class UserFollowAdapter extends BaseSectionQuickAdapter<UserFollowSectionEntity, UserFollowAdapter.ViewHolder> {

    /**
     * Left unset it is 0, which takes the user branch; only 5 takes the topic branch. Like setMe
     * in the fans list, a change reaches only rows bound afterwards.
     */
    private int type;

    public UserFollowAdapter(List<UserFollowSectionEntity> data) {
        super(R.layout.ixsadex_item_userfollow, R.layout.ixsadex_item_userfollow_head, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(@NonNull ViewHolder helper, UserFollowSectionEntity item) {
        if (type == 5) {
            helper.avatarView.setImageResource(R.mipmap.ixsadex_ic_topic);
        } else {
            // For item rows, item.t is the wrapped entity; header rows never reach convert and are
            // bound in convertHead instead.
            EasyGlide.loadCircleImage(mContext, item.t.getHead_portrait(), helper.avatarView);
        }
        helper.nameView.setText(type == 5 ? item.t.getName() : item.t.getNick_name());
        // Each follow state sets its own left icon, so every bind replaces the drawable rather
        // than clearing it.
        if (item.t.isIs_follow()) {
            helper.actionView.setText("已关注");
            helper.actionView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            helper.actionView.setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
            setLeftDrawable(R.mipmap.ixsadex_ic_userfollow_followed, helper.actionView);
        } else {
            helper.actionView.setText("关注");
            helper.actionView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font));
            helper.actionView.setBackgroundResource(R.drawable.ixsadex_shape_userfollow);
            setLeftDrawable(R.mipmap.ixsadex_ic_userfollow_following, helper.actionView);
        }
        // The counts are formatted and inserted the same way as in the fans list, notes first and
        // fans second.
        String noteNum = NumUtil.formatNum(item.t.getDynamic_num(), false);
        String fansNum = NumUtil.formatNum(item.t.getFans_num(), false);
        String tip = String.format(mContext.getResources().getString(R.string.ixsadex_note_and_fan_count), noteNum, fansNum);
        helper.tipView.setText(tip);

        helper.addOnClickListener(R.id.item_userfollow_btn);
    }

    @Override
    public void convertHead(ViewHolder helper, UserFollowSectionEntity item) {
        // The count is appended only when it is nonzero, after a small square separator. For
        // example, a header "Following" with count 12 shows "Following  ▪  12", while a count of 0
        // shows just "Following".
        if (item.getFollowNumber() != 0) {
            helper.titleView.setText(item.header + "  \u25AA  " + item.getFollowNumber());
        } else {
            helper.titleView.setText(item.header);
        }
        // INVISIBLE keeps the more view's space reserved, so header rows lay out the same whether
        // or not it shows.
        helper.moreView.setVisibility(item.isMore() ? View.VISIBLE : View.INVISIBLE);
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView tipView;
        private TextView actionView;
        private TextView titleView;
        private TextView moreView;

        /**
         * One holder class serves both layouts and looks up every id. Views missing from the
         * inflated layout come back null, so convert uses only the item views and convertHead only
         * the title and more views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.item_userfollow_image);
            nameView = (TextView) itemView.findViewById(R.id.item_userfollow_name);
            tipView = (TextView) itemView.findViewById(R.id.item_userfollow_tip);
            actionView = (TextView) itemView.findViewById(R.id.item_userfollow_btn);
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
