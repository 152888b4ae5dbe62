/*
 * Builds the comment request from the stored user id, the note id, the text, a fixed comment_type
 * and the two parent comment ids, and sends it through commentNote.
 */
package com.ixsadex.ixsadex.network.api.note;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Posts a note comment (as im's CommentNoteApi does); the server returns the new comment.
 * comment_type is always 1, and any id that was never set is sent as 0.
 */
public class CommentNoteApi extends IxsaDexApi {

    /**
     * 笔记ID
     */
    public int comment_content_id;
    /**
     * 评论内容
     */
    public String comment_content;
    /**
     * 一级评论ID
     */
    public int comment_id;
    /**
     * 二级评论ID
     */
    public int reply_id;

    public void setComment_content_id(int comment_content_id) {
        this.comment_content_id = comment_content_id;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("comment_content_id", comment_content_id);
        // The text goes as set, with no length or empty check here; a null text is put into the
        // map as null.
        map.put("comment_content", comment_content);
        // A constant, since no setter changes it.
        map.put("comment_type", 1);
        // comment_id carries the first-level comment and reply_id the second-level one, as the
        // field comments state. Both keys are always present in the map.
        map.put("comment_id", comment_id);
        map.put("reply_id", reply_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.commentNote(parameterMap);
    }
}
