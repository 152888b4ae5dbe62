package com.ixsadex.ixsadex.entity.note;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * The "more replies" item under a comment: the next page to load and the number of
 * replies.
 */
public class NoteLoadEntity extends BaseEntity {

    public int page;
    public int reply_num;

    public int getPage() {
        return page;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }
}
