package com.ixsadex.ixsadex.adapter.note.listenter;

import com.ixsadex.ixsadex.entity.note.NoteLoadEntity;

/**
 * Clicks in a note's comment list, reported by the comment view binders to the note detail page.
 */
public interface OnClickCommentListenter {

    /**
     * Like a comment (type 3 = comment).
     */
    void onClickLike(int type, int commentId, int position);

    /**
     * Take back the like of a comment.
     */
    void onDisLike(int type, int commentId, int position);

    /**
     * A comment was tapped: replyText is "nick:content", commentId the top-level comment, replyId
     * the tapped reply (0 when the top-level comment itself was tapped).
     */
    void onClickItem(String replyText, int commentId, int replyId, int position);

    /**
     * Load the next page of top-level comments.
     */
    void onParentLoadMore(int position);

    /**
     * Load the next page of the replies above the tapped row.
     */
    void onChildLoadMore(NoteLoadEntity entity, int position);
}
