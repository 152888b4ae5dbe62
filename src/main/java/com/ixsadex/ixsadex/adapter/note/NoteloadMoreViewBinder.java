/*
 * Binds a load-more row under note replies for a MultiType list. The row text depends on the
 * entity's page. A tap anywhere on the row is passed to a listener set from outside, together with
 * the entity and the row's current list position. If no listener is set, taps do nothing.
 */
package com.ixsadex.ixsadex.adapter.note;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.note.listenter.OnClickCommentListenter;
import com.ixsadex.ixsadex.entity.note.NoteLoadEntity;

import me.drakeet.multitype.ItemViewBinder;

public class NoteloadMoreViewBinder extends ItemViewBinder<NoteLoadEntity, NoteloadMoreViewBinder.ViewHolder> {
    /**
     * Set through the setter below and read when the row is tapped, not when it is bound, so a
     * listener set after binding still gets taps.
     */
    public OnClickCommentListenter onClickCommentListener;

    public void setOnClickCommentListenter(OnClickCommentListenter onClickCommentListenter) {
        this.onClickCommentListener = onClickCommentListenter;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoteLoadEntity noteLoadEntity) {
        // On page 1 the reply count fills the format string, so a reply_num of 12 is put into its
        // placeholder as 12; every later page shows the plain load-more text instead.
        if (noteLoadEntity.getPage() == 1) {
            String foramtBetter = String.format(holder.loadMoreText.getContext().getResources().getString(R.string.ixsadex_notedetail_loadmore_reply_n), noteLoadEntity.getReply_num());
            holder.loadMoreText.setText(foramtBetter);
        } else {
            String loadText = holder.loadMoreText.getContext().getResources().getString(R.string.ixsadex_notedetail_loadmore_reply);
            holder.loadMoreText.setText(loadText);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCommentListener != null) {
                    // The position is read at tap time, so it matches the row's place after
                    // earlier rows change; it is RecyclerView.NO_POSITION if the row is no longer
                    // in the adapter.
                    onClickCommentListener.onChildLoadMore(noteLoadEntity, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ixsadex_item_notedetail_loadmore, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.item_notedetail_loadmore_tv);
        }
    }
}
