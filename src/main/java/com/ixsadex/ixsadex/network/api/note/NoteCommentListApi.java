package com.ixsadex.ixsadex.network.api.note;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of a note's comments: with comment_id 0 the top-level comments (each with its
 * reply_num), otherwise the replies to that comment. Pages start at 1; an empty page is the end.
 */
public class NoteCommentListApi extends IxsaDexApi {

    public int dynamic_id;
    public int comment_id;
    public int page;

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("dynamic_id", dynamic_id);
        map.put("comment_id", comment_id);
        map.put("page", page);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.noteCommentList(parameterMap);
    }
}
