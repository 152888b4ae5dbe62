/*
 * Shows the photos picked for a post, plus one trailing add tile while fewer than selectMax are
 * picked. getItemCount and getItemViewType together decide where that tile goes. convert then
 * shows either the photo or the add button by view type. Photo and add taps are reported as child
 * clicks, and each bound holder is passed to the drag controller that getDraggableController
 * exposes.
 */
package com.ixsadex.ixsadex.adapter.post;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.DraggableController;

import java.util.List;

public class PostPreviewAdapter extends BaseQuickAdapter<EditPhotoEntity, PostPreviewAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_PHOTO = 1;

    /**
     * Upper limit on photos; once mData reaches it, the add tile is no longer counted.
     */
    public int selectMax = 9;
    public DraggableController draggableController = new DraggableController(this);

    public DraggableController getDraggableController() {
        return draggableController;
    }

    public PostPreviewAdapter(@Nullable List<EditPhotoEntity> data) {
        super(R.layout.ixsadex_item_post_preview, data);
    }

    /**
     * The add tile sits just after the last photo, at the index equal to the list size; with 3
     * photos it is position 3.
     */
    private boolean isAddPosition(int position) {
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add tile, so 3 photos with selectMax 9 give 4 rows, while 9 photos
        // give 9 rows and no tile.
        if (mData.size() < selectMax) {
            return mData.size() + TYPE_PHOTO;
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    @Override
    public void convert(@NonNull PhotoViewHolder helper, EditPhotoEntity item) {
        draggableController.initView(helper);

        // The type is checked by adapter position, not by the item, to pick between the add button
        // and the photo.
        if (getItemViewType(helper.getAdapterPosition()) == TYPE_ADD) {
            helper.addButton.setVisibility(View.VISIBLE);
            helper.image.setVisibility(View.GONE);
        } else {
            helper.addButton.setVisibility(View.GONE);
            helper.image.setVisibility(View.VISIBLE);

            EasyGlide.loadRoundCornerImage(mContext, item.getUrl(), 6, helper.image);

        }
        helper.addOnClickListener(R.id.item_post_preview_iv)
                .addOnClickListener(R.id.item_post_preview_add);
    }

    public class PhotoViewHolder extends BaseViewHolder {
        public ImageView image;
        public View addButton;

        public PhotoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_post_preview_iv);
            addButton = view.findViewById(R.id.item_post_preview_add);
        }
    }
}
