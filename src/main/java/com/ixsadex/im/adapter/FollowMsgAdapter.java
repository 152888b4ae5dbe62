/*
 * Binds follow notifications (SysMsgEntity) into the follow message item layout. Each row shows
 * the sender avatar circle-cropped, and a line with the sender name coloured ahead of the content.
 * The creation time goes in the tip view. A button's text, colour, background and left icon depend
 * on whether the user already follows back. Only the button is registered as a child click target,
 * so the adapter's child-click listener handles it. The inner holder caches its four views, and
 * static getters return them.
 */
package com.ixsadex.im.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class FollowMsgAdapter extends BaseQuickAdapter<SysMsgEntity, FollowMsgAdapter.ViewHolder> {


    public FollowMsgAdapter(@Nullable List<SysMsgEntity> data) {
        super(R.layout.im_item_follow_msg, data);
    }


    @Override
    public void convert(@NonNull ViewHolder helper, SysMsgEntity item) {
        EasyGlide.loadCircleImage(mContext, item.getSender_head_portrait(), ViewHolder.getImage(helper));

        // Example: "Ann" + " " + "followed you" gives "Ann followed you", with the colour span on
        // indices 0 to 3.
        String tvStr = item.getSender_name() + " " + item.getContent();
        Spannable tvSpannable = new SpannableString(tvStr);
        tvSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3A3D40")), 0,
                item.getSender_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewHolder.getName(helper).setText(tvSpannable);

        ViewHolder.getTip(helper).setText(item.getCreate_time());

        // The true branch shows the mutual state; the false branch offers to follow back.
        if (item.isIs_follow()) {
            ViewHolder.getBtn(helper).setText("已互粉");
            ViewHolder.getBtn(helper).setTextColor(Color.parseColor("#AEB8BF"));
            ViewHolder.getBtn(helper).setBackgroundResource(R.drawable.im_shape_follow_msg_true);
            setLeftIcon(R.mipmap.ic_mutual_following, ViewHolder.getBtn(helper));
        } else {
            ViewHolder.getBtn(helper).setText("回粉");
            ViewHolder.getBtn(helper).setTextColor(Color.parseColor("#E73743"));
            ViewHolder.getBtn(helper).setBackgroundResource(R.drawable.im_shape_follow_msg);
            // The icon is cleared explicitly, because a recycled holder may still carry the
            // mutual-following icon from an earlier row.
            ViewHolder.getBtn(helper).setCompoundDrawables(null, null, null, null);
        }

        helper.addOnClickListener(R.id.item_follow_msg_btn);
    }

    private void setLeftIcon(int imgId, TextView tv) {
        Drawable drawable = mContext.getResources().getDrawable(imgId);
        // Bounds are required because setCompoundDrawables uses them as given; unset bounds would
        // leave the icon empty.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Holds the row's views; the button's look is fully reset in each convert call.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView name, tip, btn;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_follow_msg_image);
            name = (TextView) view.findViewById(R.id.item_follow_msg_name);
            tip = (TextView) view.findViewById(R.id.item_follow_msg_tip);
            btn = (TextView) view.findViewById(R.id.item_follow_msg_btn);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getTip(ViewHolder holder) {
            return holder.tip;
        }

        public static TextView getBtn(ViewHolder holder) {
            return holder.btn;
        }

    }
}
