/*
 * Binds the small goods cards inside a brand result's horizontal strip: an image, a title and a
 * price with a yuan prefix. Each value passes through Verifier.existence before it reaches
 * EasyGlide or a TextView. SearchBrandAdapter keeps one instance of this adapter per brand holder
 * and swaps its data on each bind.
 */
package com.ixsadex.ixsadex.adapter.search.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.Verifier;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchGoodAdapter extends BaseQuickAdapter<GoodEntity, SearchGoodAdapter.ViewHolder> {
    public SearchGoodAdapter(@Nullable List<GoodEntity> data) {
        super(R.layout.ixsadex_item_search_brand_goods, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, GoodEntity item) {
        // Loads through EasyGlide with only the checked url and the target view.
        EasyGlide.loadImage(Verifier.existence(item.getGoods_main_img()), ViewHolder.getImage(holder));
        ViewHolder.getName(holder).setText(Verifier.existence(item.getGoods_title()));
        // The price text is the yuan sign followed by the checked price value.
        ViewHolder.getPrice(holder).setText("¥" + Verifier.existence(item.getGoods_price()));
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView name;
        public TextView price;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_search_brand_goods_image);
            name = view.findViewById(R.id.item_search_brand_goods_name);
            price = view.findViewById(R.id.item_search_brand_goods_price);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getPrice(ViewHolder holder) {
            return holder.price;
        }
    }
}
