/*
 * Lays out goods cards inside a note, each showing an image, title, price and monthly sales, with
 * a card width that depends on how many goods the list holds. Taps on a card and on its close icon
 * go to the onClickGoodsListenter set through setOnClickGoodsListenter. The close icon is visible
 * only while showClose is true. setShowClose affects only rows bound afterwards, so visible cards
 * keep their old state until the list is refreshed.
 */
package com.ixsadex.ixsadex.adapter.note;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.ConvertUtils;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoteCommodityAdapter extends BaseQuickAdapter<GoodEntity, NoteCommodityAdapter.ViewHolder> {
    /**
     * While null, both card taps and close taps are ignored.
     */
    public onClickGoodsListenter listener;
    public boolean showClose=false;

    public NoteCommodityAdapter(@Nullable List<GoodEntity> data) {
        super(R.layout.ixsadex_item_notedetail_commodity, data);
    }

    public void setOnClickGoodsListenter(onClickGoodsListenter listener) {
        this.listener = listener;
    }

    public void setShowClose(boolean showClose) {
        this.showClose=showClose;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, GoodEntity item) {
        // The holder's existing LayoutParams are modified and then assigned back, so the view
        // requests a new layout with the new width.
        ViewGroup.LayoutParams layoutParams = holder.rootLayout.getLayoutParams();
        //只有一个的时候设置成最大
        if (getData().size()==1){
            layoutParams.width= DisplayUtils.getScreenWidth(mContext);
        }else {
            layoutParams.width= DisplayUtils.getScreenWidth(mContext)-ConvertUtils.dp2px(50.0F);
        }
        holder.rootLayout.setLayoutParams(layoutParams);
        EasyGlide.loadImage(mContext, item.getGoods_main_img(), holder.imageView);
        holder.titleText.setText(item.getGoods_title());
        // The price string from the entity is shown as-is after the yuan sign, with no number
        // formatting.
        holder.priceText.setText("¥"+item.getGoods_price());
        holder.descText.setText(String.format(mContext.getResources().getString(R.string.ixsadex_goods_monthly_sales), item.getSeller_num()));
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClickGoods(item, holder.getAdapterPosition());
                }
            }
        });
        // Both branches set visibility because holders are recycled between rows.
        if (showClose){
            holder.closeImage.setVisibility(View.VISIBLE);
        }else {
            holder.closeImage.setVisibility(View.GONE);
        }
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Only the position read at tap time is passed. The adapter removes nothing
                    // itself, so any removal or refresh is up to the listener.
                    listener.onClickClose(holder.getAdapterPosition());
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        public RelativeLayout rootLayout;
        public FlowLayout flowLayout;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView descText;
        public ImageView closeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_notedetail_commodity_rootlayout);
            imageView = itemView.findViewById(R.id.item_notedetail_commodity_image);
            titleText = itemView.findViewById(R.id.item_notedetail_commodity_title);
            priceText = itemView.findViewById(R.id.item_notedetail_commodity_price);
            descText = itemView.findViewById(R.id.item_notedetail_commodity_desc);
            closeImage = itemView.findViewById(R.id.item_notedetail_commodity_close);
        }

    }

    /**
     * onClickGoods receives the bound entity and its position at tap time. onClickClose receives
     * only the position, so the listener must look up the item in the adapter data itself.
     */
    public interface onClickGoodsListenter {
        void onClickGoods(GoodEntity entity, int position);
        void onClickClose(int position);
    }
}
