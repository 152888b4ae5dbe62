/*
 * Lists suggested brands to follow. Each row shows an avatar, a name, goods and fan counts, a
 * follow button and a horizontal strip of that brand's goods. The ViewHolder builds the strip's
 * layout manager, snap helper and nested adapter once, when the row is created. convert then swaps
 * in the brand's goods and restyles the row, so a recycled row reuses the same inner adapter. Taps
 * on the follow button go to the host through the base adapter's child-click mechanism, while a
 * tap on a good opens its detail page directly.
 */
package com.ixsadex.ixsadex.adapter.user.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.search.sort.SearchGoodAdapter;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ixsadex.entity.user.follow.InterestBrandEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.utils.StartSnapHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuggestdFollowBrandAdapter extends BaseQuickAdapter<InterestBrandEntity, SuggestdFollowBrandAdapter.ViewHolder> {
    public SuggestdFollowBrandAdapter(@Nullable List<InterestBrandEntity> data) {
        super(R.layout.ixsadex_item_search_brand, data);
    }


    @Override
    public void convert(@NonNull ViewHolder holder, InterestBrandEntity item) {
        EasyGlide.loadImage(item.getHead_portrait(), ViewHolder.getImage(holder));
        ViewHolder.getName(holder).setText(item.getNick_name());
        // NumUtil formats the count, and the result is the only argument passed into the localized
        // template; the fan count below works the same way.
        ViewHolder.getGoodsCount(holder).setText(String.format(mContext.getResources().getString(R.string.ixsadex_brand_goods_count), NumUtil.formatNum(item.getGoods_count(), false)));
        ViewHolder.getFansCount(holder).setText(String.format(mContext.getResources().getString(R.string.ixsadex_brand_fan_count), NumUtil.formatNum(item.getFans_num(), false)));

        // Replaces the nested adapter's data with this brand's goods, so a recycled row never
        // keeps showing another brand's products.
        ViewHolder.getGoodAdapter(holder).setNewData(item.getGoods());
        // Both branches set text, color and background together; leaving any one out would let a
        // recycled row keep the previous brand's follow look.
        if (item.isIs_follow()) {
            ViewHolder.getFollowButton(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_followed));
            ViewHolder.getFollowButton(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font_true));
            ViewHolder.getFollowButton(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow_true);
        } else {
            ViewHolder.getFollowButton(holder).setText(mContext.getResources().getString(R.string.ixsadex_search_follow));
            ViewHolder.getFollowButton(holder).setTextColor(mContext.getResources().getColor(R.color.ixsadex_userfollow_fans_font));
            ViewHolder.getFollowButton(holder).setBackgroundResource(R.drawable.ixsadex_shape_userfollow);
        }
        // The button is registered for child clicks instead of getting a listener here, so
        // following is handled wherever this adapter's child-click listener is set.
        holder.addOnClickListener(R.id.item_search_brand_btn);
    }


    public class ViewHolder extends BaseViewHolder {

        public ImageView image;
        public TextView name;
        public TextView goodsCount;
        public TextView fansCount;
        public RecyclerView goodsRecycler;
        public TextView followButton;
        public SearchGoodAdapter goodAdapter;
        public List<GoodEntity> goodList;
        public StartSnapHelper snapHelper;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_search_brand_image);
            name = view.findViewById(R.id.item_search_brand_name);
            goodsCount = view.findViewById(R.id.item_search_brand_goodscount);
            fansCount = view.findViewById(R.id.item_search_brand_fanscount);
            goodsRecycler = view.findViewById(R.id.item_search_brand_recycler);
            followButton = view.findViewById(R.id.item_search_brand_btn);
            // Goods run in one horizontal row; mContext here is the enclosing adapter's field,
            // reachable because ViewHolder is an inner class.
            goodsRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            snapHelper = new StartSnapHelper();
            snapHelper.attachToRecyclerView(goodsRecycler);
            goodsRecycler.setNestedScrollingEnabled(false);
            // The inner adapter starts on an empty list and receives real data only when convert
            // calls setNewData.
            goodList = new ArrayList<>();
            goodAdapter = new SearchGoodAdapter(goodList);
            goodsRecycler.setAdapter(goodAdapter);
            goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The good is read from the inner adapter's current data, which convert last
                    // set, so the position matches the good that is shown.
                    GoodEntity entity = (GoodEntity) adapter.getData().get(position);
                    // Opens goods details with the good's id as a string and type 3; these route
                    // and extra names must match what the detail page reads.
                    ARouter.getInstance().build("/IXSADEX/GoodsDetails")
                            .withString("goodsId", String.valueOf(entity.getId())).withInt("type", 3)
                            .navigation();
                }
            });
        }

        /**
         * The static accessors only return the holder's fields; convert reaches every view through
         * them.
         */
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

        public static TextView getFollowButton(ViewHolder holder) {
            return holder.followButton;
        }
    }
}
