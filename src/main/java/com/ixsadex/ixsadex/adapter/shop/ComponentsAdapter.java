/*
 * Shows decoration components as items with a logo, a name, a lock overlay and a used marker, and
 * keeps at most one entry marked used after a tap. Entries loaded through setNewData or addData
 * are scanned for an existing used flag, and each such entry is sent to onClickShopListener. The
 * listener therefore has to be registered before data loads, or those reports are lost. Tapping an
 * item rewrites the used flag on every entry, redraws the whole list and reports the tapped
 * entity. onClearSelect removes every used flag without telling the listener.
 */
package com.ixsadex.ixsadex.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.decoraion.ComponentsEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.Verifier;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * describe：组件
 */
public class ComponentsAdapter extends BaseQuickAdapter<ComponentsEntity, ComponentsAdapter.ViewHHolder> {

    /**
     * Becomes true once a loaded used entry has been reported to the listener. After that addData
     * stops scanning later pages, but setNewData still scans every time.
     */
    public boolean hasUsed;
    /**
     * Stays null until setOnClickShopListener is called; while null, neither loading nor tapping
     * reports anything.
     */
    public onClickShopListener onClickShopListener;

    public ComponentsAdapter(@Nullable List<ComponentsEntity> data) {
        super(R.layout.ixsadex_item_components, data);

        // Starts false so that the first loaded page holding a used entry gets reported.
        hasUsed = false;
    }

    /**
     * New entries are scanned only while hasUsed is still false, meaning no earlier load reported
     * a used entry. The items are appended to the list either way.
     */
    @Override
    public void addData(@NonNull Collection<? extends ComponentsEntity> newData) {
        if (hasUsed == false) {
            for (ComponentsEntity entity : newData) {
                if (entity.isUsed() == true) {
                    if (onClickShopListener != null) {
                        // The flag only flips when a listener exists, so pages loaded before
                        // registration leave scanning on. Every used entry in the batch is
                        // reported, not just the first.
                        hasUsed = true;
                        onClickShopListener.onUseComponents(entity);
                    }
                }
            }
        }
        super.addData(newData);
    }

    /**
     * Replaces the list and reports each used entry in it. Unlike addData it ignores hasUsed, so
     * every reload reports again; a null list reports nothing and is passed on as is.
     */
    @Override
    public void setNewData(@Nullable List<ComponentsEntity> data) {
        if (data != null) {
            for (ComponentsEntity entity : data) {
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

    public void setOnClickShopListener(ComponentsAdapter.onClickShopListener onClickShopListener) {
        this.onClickShopListener = onClickShopListener;
    }

    @Override
    public void convert(@NonNull ViewHHolder holder, ComponentsEntity entity) {
        EasyGlide.loadImage(mContext, entity.getUrl_logo(), ViewHHolder.getImage(holder));
        //缓存大图
        EasyGlide.preloadImage(mContext, entity.getUrl());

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


        // The handler is set again on each bind and captures this entity. It does not check
        // can_use, so a locked entry can still be selected and reported.
        ViewHHolder.getContent(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自己点击，只能选择一个组件
                for (int i = 0; i < getData().size(); i++) {
                    // The position is read at tap time, so it follows rows that moved after bind.
                    // For three entries with a tap on position 1, the flags become false, true,
                    // false. A detached holder gives -1, which matches no index, so every entry
                    // ends up unused.
                    int position = holder.getAdapterPosition();
                    if (i == position) {
                        getData().get(i).setUsed(true);
                    } else {
                        getData().get(i).setUsed(false);
                    }
                }
                // A full refresh is needed because the previously selected row, wherever it is,
                // has to redraw with the normal background.
                notifyDataSetChanged();

                if (onClickShopListener != null) {
                    onClickShopListener.onUseComponents(entity);
                }
            }
        });

    }

    /**
     * Unmarks every entry and redraws. It does not reset hasUsed and does not call the listener.
     */
    public void onClearSelect() {
        for (ComponentsEntity entity : getData()) {
            entity.setUsed(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the five child views of the item layout once per holder; the static getters only
     * return these cached fields.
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
     * onUseComponents receives each reported entity, both from loading and from tapping.
     */
    public interface onClickShopListener {
        void onUseComponents(ComponentsEntity componentsEntity);

        void onFailPrompt();
    }
}
