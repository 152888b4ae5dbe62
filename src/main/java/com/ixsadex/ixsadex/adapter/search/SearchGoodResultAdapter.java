/*
 * Binds goods search results into a grid item that shows an image, a price and a title. Each bind
 * starts an EasyGlide load into the image view, then a second Glide load into a CustomTarget. That
 * target sets the view's height from the picture's aspect ratio before showing it. The target of
 * the latest load is kept on the holder, so the next bind of that recycled holder can cancel it
 * first.
 */
package com.ixsadex.ixsadex.adapter.search;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.search.SearchGoodsResultEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchGoodResultAdapter extends BaseQuickAdapter<SearchGoodsResultEntity, SearchGoodResultAdapter.ViewHolder> {
    public SearchGoodResultAdapter(@Nullable List<SearchGoodsResultEntity> data) {
        super(R.layout.ixsadex_item_search_goods_result, data);
    }

    /**
     * Column width in pixels is the screen width minus 30, halved with integer division; a
     * 1080-pixel screen gives (1080 - 30) / 2 = 525.
     */
    public int getItemWidth() {
        return (DisplayUtils.getScreenWidth(mContext) - 30) / 2;
    }

    @Override
    public void convert(@NonNull ViewHolder helper, SearchGoodsResultEntity item) {
        EasyGlide.loadImage(mContext, GlideConfigImpl
                .builder()
                .url(item.getGoods_main_img())
                .cacheStrategy(0)
                .isCrossFade(true)
                .errorPic(R.drawable.ic_base_image_error)
                .placeholder(R.drawable.ic_base_image_error)
                .imageView(ViewHolder.getImage(helper))
                .build());

        // Clearing the target from this holder's previous bind cancels that request, so a slow
        // image for an earlier item cannot later resize or overwrite this row.
        Glide.with(mContext).clear(helper.imageTarget);
        Glide.with(mContext)
                .load(item.getGoods_main_img())
                .error(R.drawable.ic_base_image_error)
                .placeholder(R.drawable.ic_base_image_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(helper.imageTarget = new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The drawable's intrinsic size gives its aspect ratio.
                        // DisplayUtils.getNewHeight turns it, with the column width, into the view
                        // height, so items with differently shaped images get different heights.
                        int nativeWidth = resource.getIntrinsicWidth();
                        int nativeHeight = resource.getIntrinsicHeight();
                        ViewGroup.LayoutParams layoutParams = ViewHolder.getImage(helper).getLayoutParams();
                        layoutParams.height = DisplayUtils.getNewHeight(nativeHeight, nativeWidth, getItemWidth());
                        ViewHolder.getImage(helper).setLayoutParams(layoutParams);
                        ViewHolder.getImage(helper).setImageDrawable(resource);
                    }

                    // Left empty, so when Glide clears this target the image view keeps the
                    // drawable it last showed.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        // The price gets a yuan sign prefix and is otherwise shown as the entity returns it.
        ViewHolder.getPrice(helper).setText("¥" + item.getGoods_price());
        ViewHolder.getContent(helper).setText(item.getGoods_title());
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView price;
        public TextView tip;
        public TextView content;
        /**
         * Last CustomTarget handed to Glide for this holder; it is written only in convert.
         */
        private CustomTarget<Drawable> imageTarget;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_search_goods_result_image);
            price = view.findViewById(R.id.item_search_goods_price);
            tip = view.findViewById(R.id.item_search_goods_tip);
            content = view.findViewById(R.id.item_search_goods_result_content);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getPrice(ViewHolder holder) {
            return holder.price;
        }

        public static TextView getContent(ViewHolder holder) {
            return holder.content;
        }
    }
}
