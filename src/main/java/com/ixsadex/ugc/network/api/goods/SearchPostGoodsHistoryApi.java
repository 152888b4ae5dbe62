/*
 * Requests the goods search history and hot searches for the stored user. `getParameterMap` builds
 * the request body, and `getCall` hands a map to the service's `searchPostGoodsHistory` endpoint.
 */
package com.ixsadex.ugc.network.api.goods;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The stored user's goods search history and the hot goods searches.
 */
public class SearchPostGoodsHistoryApi extends UGCBaseApi {

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        // The user id is read when the map is built, so it reflects whichever user is stored at
        // that moment.
        infoMap.put("user_id", IxsaDexSPUtil.getUserId());
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        // Sends whatever map it is given, not one it builds itself.
        return service.searchPostGoodsHistory(infoMap);
    }
}
