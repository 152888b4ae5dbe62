/*
 * Supplies the placeholder row for a NoteEmptyCommentEntity in the note comment list. The row is a
 * fixed inflated layout whose bind sets nothing, so every such row looks the same whatever the
 * entity holds.
 */
package com.ixsadex.ixsadex.adapter.note;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.note.NoteEmptyCommentEntity;

import me.drakeet.multitype.ItemViewBinder;

public class NoteCommentEmptyViewBinder extends ItemViewBinder<NoteEmptyCommentEntity, NoteCommentEmptyViewBinder.ViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoteEmptyCommentEntity item) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed so the layout's XML layout params apply. attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new ViewHolder(inflater.inflate(R.layout.ixsadex_item_note_comment_empty,parent,false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
