/*
 * Reports a finished browsing task: the caller sets the object id and its kind, getParameterMap
 * sends both with the current user id, and getCall passes the map to browsingTask.
 */
package com.ixsadex.ixsadex.network.api.shop.task;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Reports a browsing task done on an object (type 1 goods, 2 note, 3 page, 4 share).
 */
public class BrowsingTaskApi extends IxsaDexApi {

    public int object_id;
    /**
     * Both fields are ints that default to 0, and 0 is sent unchanged if a setter is skipped.
     */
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
        return service.browsingTask(parameterMap);
    }
}
