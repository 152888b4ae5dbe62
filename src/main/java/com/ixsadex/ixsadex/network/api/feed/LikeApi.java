/*
 * Builds the like request from the stored user id, the object id and its type, and sends it
 * through like. CancelLikeApi sends the same three keys to undo the like.
 */
package com.ixsadex.ixsadex.network.api.feed;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Likes an object: a note (type = its dynamic_type) or a comment (type 3).
 */
public class LikeApi extends IxsaDexApi {

    /**
     * Both default to 0 and are sent even when unset. A comment uses type 3, while a note passes
     * its own dynamic_type.
     */
    public int object_id;
    public int type;

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("object_id", object_id);
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.like(parameterMap);
    }
}
