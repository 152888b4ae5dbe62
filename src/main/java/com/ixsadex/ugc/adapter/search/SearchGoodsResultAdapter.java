/*
 * Binds each goods item to a result row showing its main image with rounded corners and its title.
 * convert fetches the views through the static getters of the nested ViewHolder, which looks them
 * up once when the holder is created.
 */
package com.ixsadex.ugc.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.entity.GoodsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchGoodsResultAdapter extends BaseQuickAdapter<GoodsEntity,SearchGoodsResultAdapter.ViewHolder> {

    public SearchGoodsResultAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.ugc_item_search_goods_result,data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, GoodsEntity item) {
        // mContext is the context held by BaseQuickAdapter, and 6 is the corner value passed to
        // the image loader.
        EasyGlide.loadRoundCornerImage(mContext,item.getGoods_main_img(),6, ViewHolder.getImageView(helper));
        ViewHolder.getNameView(helper).setText(item.getGoods_title());
    }

    public class ViewHolder extends BaseViewHolder {

        public ImageView  imageView;
        public TextView nameView,descView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_search_goods_result_iv);
            nameView = itemView.findViewById(R.id.item_search_goods_result_name);
            descView = itemView.findViewById(R.id.item_search_goods_result_desc);
        }

        public static ImageView  getImageView(ViewHolder holder){
            return holder.imageView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }
    }
}
