/*
 * Shows a strip of background-music choices in which position 0 is always a "more music" tile and
 * every later position is a track. playingPosition highlights the chosen track with a background
 * shape, and Integer.MAX_VALUE means no track is highlighted. addMusic inserts a track at position
 * 1 and highlights it, while clearMusic drops the highlight but keeps the items. Tapping the tile
 * calls onAdd, and tapping a track highlights it and calls onSelect. The tile still occupies data
 * index 0, but its entity is ignored when the tile is bound.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ugc.R;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BgmSelectAdapter extends BaseQuickAdapter<MusicEntity, BgmSelectAdapter.ViewHolder> {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_MUSIC = 1;
    public int emptyPosition = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE never matches an adapter position, so initially no track is highlighted.
     */
    public int playingPosition = Integer.MAX_VALUE;

    public onSelectBgmListener selectListener;

    public BgmSelectAdapter(@Nullable List<MusicEntity> data) {
        super(R.layout.ugc_item_bgm_select, data);
    }

    public void setOnSelectBgmListener(onSelectBgmListener listener) {
        this.selectListener = listener;
    }

    /**
     * Inserting at 1 keeps the tile first. For example, [tile, A] becomes [tile, new, A] with new
     * highlighted, and the full refresh redraws the shifted rows.
     */
    public void addMusic(MusicEntity music) {
        playingPosition = 1;
        addData(1, music);
        notifyDataSetChanged();
    }

    /**
     * Only the highlight is cleared; every track stays in the list.
     */
    public void clearMusic() {
        playingPosition = Integer.MAX_VALUE;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets TYPE_ADD, so the tile can never move.
        if (isAddItem(position)) {
            return TYPE_ADD;
        }
        return TYPE_MUSIC;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, MusicEntity music) {
        if (getItemViewType(holder.getAdapterPosition()) == TYPE_ADD) {
            holder.imageView.setBackgroundResource(R.drawable.ugc_shape_music_add);
            // Clears any image left over from a recycled track row so the tile shows only its add
            // shape.
            holder.imageView.setImageResource(0);
            holder.nameView.setText("更多音乐");
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onAdd();
                    }
                }
            });
        } else {
            // The background is set or cleared on every bind because recycled holders keep their
            // old highlight.
            if (holder.getAdapterPosition() == playingPosition) {
                holder.imageView.setBackgroundResource(R.drawable.ugc_shape_music_paly);
            } else {
                holder.imageView.setBackgroundResource(0);
            }
            // The bitmap is loaded through Glide with a corner radius of 6 pixels.
            Glide.with(mContext)
                    .load(music.getBitmap())
                    .transform(new RoundedCorners(6))
                    .into(holder.imageView);
            holder.nameView.setText(music.getName());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A full refresh removes the highlight from the previously chosen track, whose
                    // position is not tracked.
                    playingPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onSelect(music);
                    }
                }
            });
        }
    }

    private boolean isAddItem(int position) {
        return position == 0;
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_bgm_select_image);
            nameView = itemView.findViewById(R.id.item_bgm_select_name);
        }
    }

    public interface onSelectBgmListener {
        void onSelect(MusicEntity music);

        void onAdd();
    }
}
