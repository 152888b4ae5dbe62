package com.ixsadex.ugc.adapter.post;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ixsadex.ugc.utils.ImageLoader;
import com.ixsadex.ugc.widget.imagezoom.ImageViewTouch;
import com.ixsadex.ugc.widget.imagezoom.ImageViewTouchBase;
import com.ixsadex.ugc.widget.sticker.StickerView;
import com.ixsadex.ugc.widget.tag.TagInfoBean;
import com.ixsadex.ugc.widget.tag.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the image editor, one photo each: the zoomable photo, its stickers and its tags. A tap
 * on the photo asks the listener for a tag at that point; tag points are ratios of the photo as it
 * is shown fitted in the page.
 */
public class EditPhotoAdapter extends BaseQuickAdapter<EditPhotoEntity, EditPhotoAdapter.ViewHolder> {

    private RecyclerView recyclerView;
    private onEditPhotoListener editPhotoListener;

    public EditPhotoAdapter(@Nullable ArrayList<EditPhotoEntity> data) {
        super(R.layout.ugc_item_edit_photo, data);
    }

    public void setOnEditPhotoListener(onEditPhotoListener listener) {
        editPhotoListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * A tag bean sized to the photo (height x width pixels) as shown fitted in a page.
     */
    public TagInfoBean getTagBean(int height, int width) {
        RectF rect = fittedRect(height, width);
        return new TagInfoBean(Math.round(rect.width()), Math.round(rect.height()));
    }

    /**
     * Where a photo of that size sits in a page, in page pixels (the whole page when its size is
     * unknown).
     */
    private RectF fittedRect(int height, int width) {
        int pageWidth = recyclerView == null ? 0 : recyclerView.getWidth();
        int pageHeight = recyclerView == null ? 0 : recyclerView.getHeight();
        if (width <= 0 || height <= 0 || pageWidth <= 0 || pageHeight <= 0) {
            return new RectF(0, 0, pageWidth, pageHeight);
        }
        float scale = Math.min(pageWidth / (float) width, pageHeight / (float) height);
        float shownWidth = width * scale;
        float shownHeight = height * scale;
        float left = (pageWidth - shownWidth) / 2;
        float top = (pageHeight - shownHeight) / 2;
        return new RectF(left, top, left + shownWidth, top + shownHeight);
    }

    @Override
    public void convert(@NonNull final ViewHolder holder, final EditPhotoEntity item) {
        if (holder.entity != item) {
            // A page shows the stickers and tags of its own photo only.
            holder.entity = item;
            holder.mSticker.clear();
            holder.mTag.setTags(item.getTagInfo());
            holder.mImageView.setImageBitmap(ImageLoader.load(item.getUrl()));
            holder.mImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
        holder.mTag.setImageRect(fittedRect(item.getHeight(), item.getWidth()));
        holder.mImageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed(float x, float y) {
                int position = holder.getAdapterPosition();
                if (editPhotoListener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                RectF rect = fittedRect(item.getHeight(), item.getWidth());
                if (!rect.contains(x, y)) {
                    return;
                }
                editPhotoListener.onAddTagListener(position, getTagBean(item.getHeight(), item.getWidth()), x - rect.left, y - rect.top);
            }
        });
    }

    /**
     * A tap on a photo, at x, y pixels of the shown photo, for a tag sized like tag.
     */
    public interface onEditPhotoListener {
        void onAddTagListener(int position, TagInfoBean tag, double x, double y);
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageViewTouch mImageView;
        public StickerView mSticker;
        public TagView mTag;
        public EditPhotoEntity entity;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.item_edit_photo_image);
            mSticker = view.findViewById(R.id.item_edit_photo_sticker);
            mTag = view.findViewById(R.id.item_edit_photo_tag);
        }

        /**
         * Adds a sticker from a local file or an image URL.
         */
        public void setStickerRes(String urlOrPath) {
            if (urlOrPath != null && urlOrPath.startsWith("http")) {
                Glide.with(itemView.getContext()).asBitmap().load(urlOrPath).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mSticker.addBitImage(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            } else {
                mSticker.addBitImage(ImageLoader.load(urlOrPath));
            }
        }

        /**
         * The tags on this page's photo.
         */
        public List<TagInfoBean> loadTaginfo() {
            return new ArrayList<>(mTag.getInfoBeanList());
        }
    }
}
