/*
 * Binds a "load more comments" row to a String item whose value is not shown. Tapping the row
 * reports its adapter position to onParentLoadMore so the host can fetch more comments.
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

import me.drakeet.multitype.ItemViewBinder;

/**
 * 加载更多评论
 */
public class NoteLoadCommentViewBinder extends ItemViewBinder<String, NoteLoadCommentViewBinder.ViewHolder> {

    private OnClickCommentListenter listener;

    public void setOnClickCommentListenter(OnClickCommentListenter listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.ixsadex_item_notedetail_loadcomment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull String s) {
        // The click listener is set again on each bind, and the position is read at tap time, so
        // it follows the row if it has moved since binding.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onParentLoadMore(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_notedetail_loadcomment_tv);
        }
    }
}
