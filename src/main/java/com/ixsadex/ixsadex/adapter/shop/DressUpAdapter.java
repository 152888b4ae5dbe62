/*
 * Lists outfit entries in the same item layout and with the same selection rules as the component
 * list. Each item shows its image, name, lock overlay and used marker. When data loads through
 * setNewData or addData, every entry already flagged used is passed to onClickShopListener, so the
 * listener should be set first. A tap makes the tapped entry the only used one, redraws the list
 * and reports that entry. onClearSelect unmarks everything without a callback.
 */
package com.ixsadex.ixsadex.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.dress.DressEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.Verifier;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * describe：穿搭
 */
public class DressUpAdapter extends BaseQuickAdapter<DressEntity, DressUpAdapter.ViewHHolder> {

    /**
     * Set once a used entry found during loading has been reported. From then on addData skips its
     * scan, while setNewData ignores the flag.
     */
    public boolean hasUsed;
    /**
     * Null until setOnClickShopListener runs; with no listener, the load scans and taps report
     * nothing.
     */
    public onClickShopListener onClickShopListener;

    public DressUpAdapter(@Nullable List<DressEntity> data) {
        super(R.layout.ixsadex_item_components, data);

        // False at start so the first page containing a used entry is reported.
        hasUsed = false;
    }

    /**
     * New entries are scanned only while hasUsed is still false, meaning no earlier load reported
     * a used entry. The items are appended to the list either way.
     */
    @Override
    public void addData(@NonNull Collection<? extends DressEntity> newData) {
        if (hasUsed == false) {
            for (DressEntity entity : newData) {
                if (entity.isUsed() == true) {
                    if (onClickShopListener != null) {
                        // Stays false while no listener is set, so later pages are still scanned.
                        // Each used entry in this batch is reported.
                        hasUsed = true;
                        onClickShopListener.onUseComponents(entity);
                    }
                }
            }
        }
        super.addData(newData);
    }


    /**
     * Clears every used flag and redraws. hasUsed is left unchanged and the listener is not
     * called.
     */
    public void onClearSelect() {
        for (DressEntity entity : getData()) {
            entity.setUsed(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<DressEntity> data) {
        if (data != null) {
            for (DressEntity entity : data) {
                if (entity.isUsed() == true) {
                    if (onClickShopListener != null) {
                        hasUsed = true;
                        onClickShopListener.onUseComponents(entity);
                    }
                }
            }
        }
        super.setNewData(data);
    }

    public void setOnClickShopListener(DressUpAdapter.onClickShopListener onClickShopListener) {
        this.onClickShopListener = onClickShopListener;
    }

    @Override
    public void convert(@NonNull ViewHHolder holder, DressEntity entity) {
        // The entity's url goes straight into the item image; no separate logo is loaded and
        // nothing is preloaded.
        EasyGlide.loadImage(mContext, entity.getUrl(), ViewHHolder.getImage(holder));
        ViewHHolder.getNameText(holder).setText(Verifier.existence(entity.getName()));
        //锁
        ViewHHolder.getLockView(holder).setVisibility(entity.isCan_use() ? View.GONE : View.VISIBLE);

        //使用后显示选中背景和标记，没使用显示普通背景
        if (entity.isUsed()) {
            ViewHHolder.getContent(holder).setBackground(mContext.getResources().getDrawable(R.drawable.ixsadex_shape_shop_component_use_bg));
            ViewHHolder.getUsedView(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHHolder.getContent(holder).setBackground(mContext.getResources().getDrawable(R.drawable.ixsadex_shape_shop_component_bg));
            ViewHHolder.getUsedView(holder).setVisibility(View.GONE);
        }

        // Bound again on each bind, capturing this entity. can_use is not checked, so locked
        // outfits can be picked too.
        ViewHHolder.getContent(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自己点击，只能选择一个组件
                for (int i = 0; i < getData().size(); i++) {
                    // Read at tap time, so moved rows resolve correctly. With four entries and a
                    // tap on position 2, only index 2 stays used. A detached holder returns -1,
                    // which leaves all entries unused.
                    int position = holder.getAdapterPosition();
                    if (i == position) {
                        getData().get(i).setUsed(true);
                    } else {
                        getData().get(i).setUsed(false);
                    }
                }
                // Redraws every row so the old selection loses its background and marker.
                notifyDataSetChanged();

                if (onClickShopListener != null) {
                    onClickShopListener.onUseComponents(entity);
                }
            }
        });

    }

    /**
     * Caches the five child views once per holder for convert to reuse.
     */
    public class ViewHHolder extends BaseViewHolder {
        public ImageView image;
        public View lockView;
        public TextView nameText;
        public RelativeLayout content;
        public View usedView;

        public ViewHHolder(View view) {
            super(view);
            image = view.findViewById(R.id.components_image);
            lockView = view.findViewById(R.id.components_view);
            usedView = view.findViewById(R.id.components_used);
            nameText = view.findViewById(R.id.components_name);
            content = view.findViewById(R.id.components_content);
        }

        public static ImageView getImage(ViewHHolder holder) {
            return holder.image;
        }

        public static TextView getNameText(ViewHHolder holder) {
            return holder.nameText;
        }

        public static View getLockView(ViewHHolder holder) {
            return holder.lockView;
        }

        public static RelativeLayout getContent(ViewHHolder holder) {
            return holder.content;
        }

        public static View getUsedView(ViewHHolder holder) {
            return holder.usedView;
        }
    }

    /**
     * onUseComponents gets the outfit reported by loading or by a tap.
     */
    public interface onClickShopListener {
        void onUseComponents(DressEntity dressEntity);

        void onFailPrompt();
    }
}
