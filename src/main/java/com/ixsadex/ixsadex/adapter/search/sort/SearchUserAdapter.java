/*
 * Binds user search results: a circular avatar, the nickname, note and fan counts, and a follow
 * button. The button's text, color and background are chosen from the follow flag on every bind.
 * Its clicks are forwarded as item-child clicks, so whatever listens on this adapter can act on
 * that row.
 */
package com.ixsadex.ixsadex.adapter.search.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.search.sort.SearchUserEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.NumUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserEntity, SearchUserAdapter.ViewHolder> {

    public SearchUserAdapter(@Nullable List<SearchUserEntity> data) {
        super(R.layout.ixsadex_item_search_user, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, SearchUserEntity item) {
        // The avatar is drawn through EasyGlide's circle loader, which takes the adapter's context
        // along with the url and view.
        EasyGlide.loadCircleImage(mContext, item.getHead_portrait(), ViewHolder.getImage(holder));
        ViewHolder.getName(holder).setText(item.getNick_name());
        // The dynamic count is shown as the note count. Both counts are formatted by
        // NumUtil.formatNum and placed into resource patterns.
        ViewHolder.getNoteCount(holder).setText(String.format(mContext.getResources().getString(R.string.ixsadex_search_user_notes_count), NumUtil.formatNum(item.getDynamic_num(), false)));
        ViewHolder.getFansCount(holder).setText(String.format(mContext.getResources().getString(R.string.ixsadex_search_user_fan_count), NumUtil.formatNum(item.getFans_num(), false)));
        // Both branches set all three button properties, because a recycled holder would otherwise
        // keep the follow state of the user it showed before.
        if (item.isIs_follow()) {
            ViewHolder.getBtn(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_followed));
            ViewHolder.getBtn(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            ViewHolder.getBtn(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
        } else {
            ViewHolder.getBtn(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_follow));
            ViewHolder.getBtn(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font));
            ViewHolder.getBtn(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow);
        }
        // Registered on each bind; the click arrives in this adapter's item-child click listener
        // with the row position, from which the listener can read the user and its follow flag.
        holder.addOnClickListener(R.id.item_search_user_btn);
    }

    /**
     * Holder that looks up each row view once, when it is created; the static getters give convert
     * access to them.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView name;
        public TextView noteCount;
        public TextView fansCount;
        public TextView btn;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_search_user_image);
            name = view.findViewById(R.id.item_search_user_name);
            noteCount = view.findViewById(R.id.item_search_user_notecount);
            fansCount = view.findViewById(R.id.item_search_user_fanscount);
            btn = view.findViewById(R.id.item_search_user_btn);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getNoteCount(ViewHolder holder) {
            return holder.noteCount;
        }

        public static TextView getFansCount(ViewHolder holder) {
            return holder.fansCount;
        }

        public static TextView getBtn(ViewHolder holder) {
            return holder.btn;
        }
    }
}
