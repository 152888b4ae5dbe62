/*
 * Binds MusicEntity rows into a list that shows each track's name, singer and album bitmap, plus a
 * play/pause toggle and a "use" button. playingPosition marks the single row whose toggle shows
 * the pause icon. Tapping another row's toggle moves that mark to it, and tapping the marked row
 * clears it. Play, pause and use taps are reported through onPalyListener, and every call to it is
 * guarded by a null check.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BgmListAdapter extends BaseQuickAdapter<MusicEntity, BgmListAdapter.ViewHolder> {

    /**
     * -1 never equals a real adapter position, so while it holds -1 every row shows the play icon.
     */
    public int playingPosition = -1;

    public onPalyListener playListener;

    public BgmListAdapter(@Nullable List<MusicEntity> data) {
        super(R.layout.ugc_item_bgm_list, data);
    }

    public void setOnPalyListener(onPalyListener listener) {
        this.playListener = listener;
    }

    /**
     * Stores the position without redrawing, so the caller must notify the adapter before the
     * icons change.
     */
    public void setPlaying(int pausePosition) {
        this.playingPosition = pausePosition;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, MusicEntity music) {
        holder.nameView.setText(Verifier.existence(music.getName()));
        holder.artistView.setText(Verifier.existence(music.getSinger()));
        holder.albumView.setImageBitmap(music.getBitmap());
        // A row already in use shows the in-use label and a disabled button, so it cannot be
        // chosen again.
        holder.useView.setText(music.isUsing() ? "使用中" : "使用");
        holder.useView.setEnabled(!music.isUsing());
        // Both branches set the icon because recycled holders keep the last image they were given.
        if (holder.getAdapterPosition() == playingPosition) {
            holder.playView.setImageResource(R.mipmap.ugc_ic_pause);
        } else {
            holder.playView.setImageResource(R.mipmap.ugc_ic_play);
        }
        holder.playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured during binding, so the
                // check still holds after rows shift.
                if (holder.getAdapterPosition() == playingPosition) {
                    playingPosition = -1;
                    if (playListener != null) {
                        playListener.onPause();
                    }
                    // Only this row needs a redraw, because no other row shows the pause icon.
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    playingPosition = holder.getAdapterPosition();
                    if (playListener != null) {
                        playListener.onPlay(music.getPath());
                    }
                    // A full refresh is needed because the previously playing row, at a position
                    // not tracked here, must go back to the play icon.
                    notifyDataSetChanged();
                }
            }
        });

        holder.useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this entity is flagged as in use; other rows keep whatever flag they
                // already had.
                getData().get(holder.getAdapterPosition()).setUsing(true);
                notifyItemChanged(holder.getAdapterPosition());
                if (playListener != null) {
                    playListener.onSelect(music);
                }
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated row so that convert can reuse them on every
     * bind.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView nameView;
        public TextView artistView;
        public ImageView albumView;
        public ImageView playView;
        public TextView useView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_bgm_name);
            artistView = itemView.findViewById(R.id.item_bgm_artist);
            albumView = itemView.findViewById(R.id.item_bgm_album);
            playView = itemView.findViewById(R.id.item_bgm_Play);
            useView = itemView.findViewById(R.id.item_bgm_use);
        }
    }

    public interface onPalyListener {
        void onSelect(MusicEntity music);

        void onPlay(String path);

        void onPause();
    }
}
