/*
 * Renders a list of fans, each with an avatar, a nickname, a formatted line of note and fan
 * counts, and an action button. The button's label, colours, background and icon depend on two
 * flags. The me flag, set through setMe, picks the wording for one's own fan list or for another
 * user's, and each entry's each_other flag picks the mutual or the plain state. Taps on the button
 * are registered as child clicks, so the base adapter passes them to whatever item-child listener
 * the caller has set.
 */
package com.ixsadex.ixsadex.adapter.user;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.UserFansEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.NumUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserFansAdapter extends BaseQuickAdapter<UserFansEntity, UserFansAdapter.ViewHolder> {

    /**
     * True selects the own-list labels ("已互粉" or "回粉"), and false selects "已关注" or "关注". setMe
     * does not notify the adapter, so rows already on screen keep their labels until they are
     * bound again.
     */
    private boolean me = false;

    public UserFansAdapter(@Nullable List<UserFansEntity> data) {
        super(R.layout.ixsadex_item_userfans, data);
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    @Override
    public void convert(@NonNull ViewHolder helper, UserFansEntity item) {

        EasyGlide.loadCircleImage(mContext, item.getHead_portrait(), helper.avatarView);
        helper.nameView.setText(item.getNick_name());
        // Both counts go through NumUtil.formatNum with false as the second argument. They fill
        // the resource's format placeholders in order, note count first and fan count second.
        String noteNum = NumUtil.formatNum(item.getDynamic_num(), false);
        String fansNum = NumUtil.formatNum(item.getFans_num(), false);
        String tip = String.format(mContext.getResources().getString(R.string.ixsadex_note_and_fan_count), noteNum, fansNum);
        helper.tipView.setText(tip);
        // There are four cases: own list and mutual shows the mutual icon, other list and mutual
        // shows the followed icon, and the two non-mutual cases clear every compound drawable. The
        // clearing matters because a recycled row could otherwise keep an icon from its previous
        // item.
        if (me) {
            if (item.isEach_other()) {
                helper.actionView.setText("已互粉");
                helper.actionView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfans_fans_font_true));
                helper.actionView.setBackgroundResource(R.drawable.im_shape_follow_msg_true);
                setLeftDrawable(R.mipmap.ic_mutual_following, helper.actionView);
            } else {
                helper.actionView.setText("回粉");
                helper.actionView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfans_fans_font));
                helper.actionView.setBackgroundResource(R.drawable.im_shape_follow_msg);
                helper.actionView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            if (item.isEach_other()) {
                helper.actionView.setText("已关注");
                helper.actionView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfans_fans_font_true));
                helper.actionView.setBackgroundResource(R.drawable.im_shape_follow_msg_true);
                setLeftDrawable(R.mipmap.ixsadex_ic_userfollow_followed, helper.actionView);
            } else {
                helper.actionView.setText("关注");
                helper.actionView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfans_fans_font));
                helper.actionView.setBackgroundResource(R.drawable.im_shape_follow_msg);
                helper.actionView.setCompoundDrawables(null, null, null, null);
            }
        }
        // The button id is registered again on each bind, so the caller's item-child listener
        // receives the button and the row position.
        helper.addOnClickListener(R.id.item_userfans_btn);
    }

    /**
     * The icon gets explicit bounds from its minimum width and height because setCompoundDrawables
     * does not size the drawable itself, and without bounds nothing would be drawn.
     */
    private void setLeftDrawable(int icon, TextView textView) {
        Drawable drawableLeft = mContext.getResources().getDrawable(icon);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView tipView;
        private TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.item_userfans_image);
            nameView = (TextView) itemView.findViewById(R.id.item_userfans_name);
            tipView = (TextView) itemView.findViewById(R.id.item_userfans_tip);
            actionView = (TextView) itemView.findViewById(R.id.item_userfans_btn);
        }
    }
}
