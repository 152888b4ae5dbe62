/*
 * Lists local pages with a circular image, name, fan count and a follow button whose look follows
 * the entity's follow flag. Follow and chat taps are not handled here. They are registered as
 * child clicks so the base adapter reports them, with the row position, to the child-click
 * listener the screen sets.
 */
package com.ixsadex.ixsadex.adapter.page;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.local.LocalPageEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class localPageAdapter extends BaseQuickAdapter<LocalPageEntity, localPageAdapter.ViewHolder> {

    public localPageAdapter(@Nullable List<LocalPageEntity> data) {
        super(R.layout.ixsadex_item_local_page, data);
    }
    /*
    * 设置drawableLeft
    */
    private void setCompoundDrawableFromRes(int drawableId, TextView item){
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        Drawable drawable = mContext.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        item.setCompoundDrawables(drawable, null, null, null);
    }
    @Override
    public void convert(@NonNull ViewHolder helper, LocalPageEntity item) {
        EasyGlide.loadCircleImage( mContext, item.getImage_url(), helper.image);
        helper.name.setText(item.getLabel_name());
        // The count is appended after a fixed label, so 25 fans shows the label followed by 25.
        helper.fan.setText("粉丝：" + (item.getFans_num()));
        // Both branches set text, colour, background and icon, so a recycled row that changes
        // follow state keeps none of the other state's look.
        if (item.isIs_follow()){
            helper.follow.setText(mContext.getResources().getString(R.string.ixsadex_search_followed));
            helper.follow.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            helper.follow.setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
            setCompoundDrawableFromRes(R.mipmap.ixsadex_ic_userfollow_followed,helper.follow);
        }else {
            helper.follow.setText(mContext.getResources().getString(R.string.ixsadex_search_follow));
            helper.follow.setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font));
            helper.follow.setBackgroundResource(R.drawable.ixsadex_shape_userfollow);
            setCompoundDrawableFromRes(R.mipmap.ixsadex_ic_userfollow_following,helper.follow);
        }

        // Registered on every bind so this row's follow and chat views reach the child-click
        // listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.local_page_follow).addOnClickListener(R.id.local_page_chat);
    }

    public class ViewHolder extends BaseViewHolder{

        public ImageView image;
        public TextView name;
        public TextView fan;
        public TextView follow;
        public TextView chat;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.local_page_image);
            name = view.findViewById(R.id.local_page_name);
            fan = view.findViewById(R.id.local_page_fan);
            follow = view.findViewById(R.id.local_page_follow);
            chat = view.findViewById(R.id.local_page_chat);
        }
    }
}
