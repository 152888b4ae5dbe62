/*
 * Shows the photos of a post being edited as a horizontal strip and reports taps to one listener.
 * Items map onto `photos` by position, and one extra add cell sits at index photos.size() while
 * there is room. `checkItem` is the single piece of selection state. A tap on a photo stores the
 * new index and redraws before the listener hears of it, so `getCheckItem` already returns the
 * tapped index inside `onSelectItem`.
 */
package com.ixsadex.ugc.adapter.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;

import java.util.ArrayList;

/**
 * The thumbnail strip of the image editor: one thumbnail per photo, the checked one framed, and an
 * add cell at the end while fewer than selectMax photos are there.
 */
public class NaviPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Cap on photos. At this count or more the add cell disappears and the strip holds only
     * photos.
     */
    public int selectMax = 9;
    private final ArrayList<EditPhotoEntity> photos;
    /**
     * Index of the framed photo. It starts at 0 and only changes through `setCheckItem`.
     */
    private int checkItem;
    private onItemClickListenter itemClickListener;

    public NaviPhotoAdapter(ArrayList<EditPhotoEntity> photos) {
        this.photos = photos;
    }

    public void setOnItemClickListenter(onItemClickListenter listener) {
        itemClickListener = listener;
    }

    public int getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(int checkItem) {
        // Out-of-range indexes are ignored and the old selection stays. An empty list therefore
        // rejects every index.
        if (checkItem < 0 || checkItem >= photos.size()) {
            return;
        }
        this.checkItem = checkItem;
        // A full redraw, so the old frame is hidden and the new one shown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos with selectMax 9 give 4 items, where position 3 is the add cell. 9
        // photos give 9 items and no add cell.
        return photos.size() < selectMax ? photos.size() + 1 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just past the last photo. With a full list that position is
        // never asked for.
        return position == photos.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.ugc_item_navi_photo_add : R.layout.ugc_item_navi_photo;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // `RecyclerView.ViewHolder` is abstract, so an empty anonymous subclass is used. Child
        // views are looked up at bind time instead.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickAdd();
                    }
                }
            });
            // Add cells have no image or frame to bind.
            return;
        }
        ImageView image = holder.itemView.findViewById(R.id.item_navi_photo_image);
        EasyGlide.loadImage(holder.itemView.getContext(), photos.get(position).getUrl(), image);
        holder.itemView.findViewById(R.id.item_navi_photo_check).setVisibility(position == checkItem ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bound one, which may be
                // stale after changes. `NO_POSITION` means the item has been removed.
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) {
                    return;
                }
                setCheckItem(p);
                if (itemClickListener != null) {
                    itemClickListener.onSelectItem(p);
                }
            }
        });
    }

    /**
     * Taps on the strip: the add cell, or a photo's thumbnail.
     */
    public interface onItemClickListenter {
        void onClickAdd();

        void onSelectItem(int p);
    }
}
