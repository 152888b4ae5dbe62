/*
 * Binds brand search results: the avatar, the name, goods and fan counts, a follow button styled
 * by follow state, and a horizontal strip of the brand's goods. Each holder builds its nested
 * RecyclerView, snap helper and SearchGoodAdapter once, in its constructor. Later binds only
 * replace the nested adapter's data. Tapping a nested good opens the goods detail route, and taps
 * on the follow button are reported as item-child clicks of this adapter.
 */
package com.ixsadex.ixsadex.adapter.search.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ixsadex.entity.search.sort.SearchBrandEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.utils.StartSnapHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandAdapter extends BaseQuickAdapter<SearchBrandEntity, SearchBrandAdapter.ViewHolder> {

    public SearchBrandAdapter(@Nullable List<SearchBrandEntity> data) {
        super(R.layout.ixsadex_item_search_brand, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, SearchBrandEntity item) {
        EasyGlide.loadImage(item.getHead_portrait(), ViewHolder.getImage(holder));
        ViewHolder.getName(holder).setText(item.getName());
        // The string resources act as format patterns; the counts are first turned into text by
        // NumUtil.formatNum.
        ViewHolder.getGoodsCount(holder).setText(String.format(mContext.getResources().getString(R.string.ixsadex_brand_goods_count), NumUtil.formatNum(item.getGoods_num(), false)));
        ViewHolder.getFansCount(holder).setText(String.format(mContext.getResources().getString(R.string.ixsadex_brand_fan_count), NumUtil.formatNum(item.getFans_num(), false)));
        // Swaps the goods list of the nested adapter this recycled holder already owns, instead of
        // creating a new adapter per bind.
        ViewHolder.getGoodAdapter(holder).setNewData(item.getGoods());
        // Both branches set the text, color and background, so a recycled holder never keeps the
        // button look of the brand it showed before.
        if (item.isIs_follow()) {
            ViewHolder.getBtn(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_followed));
            ViewHolder.getBtn(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            ViewHolder.getBtn(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
        } else {
            ViewHolder.getBtn(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_follow));
            ViewHolder.getBtn(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font));
            ViewHolder.getBtn(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow);
        }
        // Registers the button as a child view, so its clicks reach this adapter's item-child
        // click listener together with the row position.
        holder.addOnClickListener(R.id.item_search_brand_btn);
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView name;
        public TextView goodsCount;
        public TextView fansCount;
        public RecyclerView recycler;
        public StartSnapHelper snapHelper;
        public List<GoodEntity> goods;
        /**
         * Nested adapter built once per holder; it starts on an empty list and is refilled on each
         * bind.
         */
        public SearchGoodAdapter goodAdapter;
        public TextView btn;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_search_brand_image);
            name = view.findViewById(R.id.item_search_brand_name);
            goodsCount = view.findViewById(R.id.item_search_brand_goodscount);
            fansCount = view.findViewById(R.id.item_search_brand_fanscount);
            recycler = view.findViewById(R.id.item_search_brand_recycler);
            btn = view.findViewById(R.id.item_search_brand_btn);
            // mContext here is the enclosing adapter's field, which this holder can reach because
            // it is an inner class.
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            snapHelper = new StartSnapHelper();
            snapHelper.attachToRecyclerView(recycler);
            recycler.setNestedScrollingEnabled(false);
            goods = new ArrayList<>();
            goodAdapter = new SearchGoodAdapter(goods);
            recycler.setAdapter(goodAdapter);
            goodAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the nested adapter's own data, so it picks the tapped
                    // good rather than the brand row.
                    GoodEntity item = (GoodEntity) adapter.getData().get(position);
                    // Opens the goods detail route with the good's id converted to a string and a
                    // fixed type of 3.
                    ARouter.getInstance().build("/IXSADEX/GoodsDetails")
                            .withString("goodsId", String.valueOf(item.getId()))
                            .withInt("type", 3)
                            .navigation();
                }
            });
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getGoodsCount(ViewHolder holder) {
            return holder.goodsCount;
        }

        public static TextView getFansCount(ViewHolder holder) {
            return holder.fansCount;
        }

        public static SearchGoodAdapter getGoodAdapter(ViewHolder holder) {
            return holder.goodAdapter;
        }

        public static TextView getBtn(ViewHolder holder) {
            return holder.btn;
        }
    }
}
