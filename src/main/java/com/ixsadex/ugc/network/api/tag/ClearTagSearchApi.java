/*
 * Clears the stored user's tag search history. The parameter map holds only the user id, and
 * `getCall` posts a given map to the service's `clearSearch` endpoint.
 */
package com.ixsadex.ugc.network.api.tag;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Clears the stored user's tag search history.
 */
public class ClearTagSearchApi extends UGCBaseApi {

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        // Read at call time, so the history cleared is that of the user stored now.
        infoMap.put("user_id", IxsaDexSPUtil.getUserId());
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        return service.clearSearch(infoMap);
    }
}
