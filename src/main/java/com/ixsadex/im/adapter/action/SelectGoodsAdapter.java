/*
 * Binds goods entries to square cells of a two-column grid, showing the image, price, monthly
 * sales tip, title and a checkbox. The ViewHolder looks up its views once, and convert sizes and
 * fills them each time a row is bound. The checked state lives on each GoodsEntity, so rebinding a
 * recycled row restores the right box. A user press on the box writes the new state into the
 * entity and then calls the registered listener with the row's position.
 */
package com.ixsadex.im.adapter.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.acion.GoodsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<GoodsEntity, SelectGoodsAdapter.ViewHolder> {

    /**
     * May stay null; a press still stores the new state on the item, and only the callback is
     * skipped.
     */
    public onCheckStatUpdateListener listener;

    public SelectGoodsAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.im_item_select_goods, data);
    }

    public void setOnCheckStatUpdateListener(onCheckStatUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull final ViewHolder helper, final GoodsEntity item) {
        ViewGroup.LayoutParams params = ViewHolder.getImage(helper).getLayoutParams();
        int width = DisplayUtils.getScreenWidth(mContext);
        // The side is half of the screen width minus 50 pixels, so a 1080-pixel screen gives (1080
        // - 50) / 2 = 515, and the width is set to match to keep the cell square.
        params.height = (width - 50) / 2;
        params.width = params.height;
        ViewHolder.getImage(helper).setLayoutParams(params);

        EasyGlide.loadImage(mContext, GlideConfigImpl.builder()
                .url(item.getGoods_main_img())
                .cacheStrategy(0)
                .isCrossFade(true)
                .errorPic(R.drawable.ic_base_image_error)
                .placeholder(R.drawable.ic_base_image_error)
                .imageView(ViewHolder.getImage(helper))
                .build());

        ViewHolder.getPrice(helper).setText("¥" + item.getGoods_price());

        // The tip is made visible again explicitly, because a recycled holder may still be GONE
        // from an item that had no sales count.
        if (Verifier.isNull(item.getSeller_num())) {
            ViewHolder.getTip(helper).setVisibility(View.GONE);
        } else {
            ViewHolder.getTip(helper).setVisibility(View.VISIBLE);
            ViewHolder.getTip(helper).setText("月销" + item.getSeller_num() + "件");
        }

        ViewHolder.getContent(helper).setText(item.getGoods_title());

        // At this point the previous item's listener is still attached, and the isPressed guard
        // keeps this programmatic change from being written into that other item.
        ViewHolder.getCheckBox(helper).setChecked(item.isCheck());

        ViewHolder.getCheckBox(helper).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a change made by touch passes this test, so setChecked during binding never
                // reaches the entity or the listener.
                if (compoundButton.isPressed()) {
                    item.setCheck(isChecked);
                    if (listener != null) {
                        // The position is read at press time, so it reflects any moves since the
                        // row was bound.
                        listener.onCheck(helper.getAdapterPosition(), item);
                    }
                }
            }
        });
    }

    /**
     * Holds the views of one inflated cell, and the static getters return those same fields.
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView image;

        public CheckBox checkBox;

        public TextView content;

        public TextView price;

        public TextView tip;

        public ViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.item_select_goods_image);
            checkBox = view.findViewById(R.id.item_select_goods_checkbox);
            content = view.findViewById(R.id.item_select_goods_content);
            price = view.findViewById(R.id.item_select_goods_price);
            tip = view.findViewById(R.id.item_select_goods_tip);
        }

        public static ImageView getImage(ViewHolder helper) {
            return helper.image;
        }

        public static TextView getPrice(ViewHolder helper) {
            return helper.price;
        }

        public static TextView getTip(ViewHolder helper) {
            return helper.tip;
        }

        public static TextView getContent(ViewHolder helper) {
            return helper.content;
        }

        public static CheckBox getCheckBox(ViewHolder helper) {
            return helper.checkBox;
        }
    }

    public interface onCheckStatUpdateListener {
        void onCheck(int position, GoodsEntity action);
    }
}
