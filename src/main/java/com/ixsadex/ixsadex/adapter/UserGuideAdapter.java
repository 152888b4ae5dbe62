/*
 * Pages through a list of image resource ids for a guide, loading each into the row's image view;
 * only the last page shows the button that ends the guide. Pressing that button stores the guide
 * as seen, opens the main route through ARouter and closes the hosting screen.
 */
package com.ixsadex.ixsadex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserGuideAdapter extends BaseQuickAdapter<Integer, UserGuideAdapter.ViewHolder> {
    public UserGuideAdapter(@Nullable List<Integer> data) {
        super(R.layout.ixsadex_item_user_guide, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, Integer url) {
        EasyGlide.loadImage(mContext, url, holder.imageView);


        // Example: with three images, the button appears only at position 2, since 2 + 1 equals
        // the list size; every other page hides it again in case the holder was recycled.
        if (holder.getAdapterPosition() + 1 == getData().size()) {
            holder.nextView.setVisibility(View.VISIBLE);
        } else {
            holder.nextView.setVisibility(View.GONE);
        }

        holder.nextView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {

                                                   // The flag is saved before navigating; the cast in
                                                   // the following finish call requires the adapter's
                                                   // context to be an Activity, otherwise it throws
                                                   // ClassCastException.
                                                   IxsaDexSPUtil.setUserGuide(true);
                                                   ARouter.getInstance().build("/IXSADEX/main").navigation();
                                                   ((Activity) mContext).finish();
                                               }
                                           }
        );
    }

    public class ViewHolder extends BaseViewHolder {

        public ImageView imageView;
        public TextView nextView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_user_guide_iv);
            nextView = view.findViewById(R.id.item_user_guide_next);
        }


    }
}
