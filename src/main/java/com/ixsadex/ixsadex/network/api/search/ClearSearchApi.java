/*
 * Builds the clear history request from the stored user id and a history type, and sends it
 * through clearSearch.
 */
package com.ixsadex.ixsadex.network.api.search;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Clears the user's search history of one kind (3 = the app's search).
 */
public class ClearSearchApi extends IxsaDexApi {

    /**
     * Defaults to 0 and is sent unchecked, so callers must set 3 for the app's own search history.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.clearSearch(parameterMap);
    }
}
