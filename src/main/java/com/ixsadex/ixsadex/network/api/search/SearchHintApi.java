/*
 * Fetches the per-kind result counts for a partial query: setKeywords stores the text,
 * getParameterMap pairs it with the current user id, and getCall routes the map to searchHint.
 */
package com.ixsadex.ixsadex.network.api.search;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The number of results of each kind for the words typed so far.
 */
public class SearchHintApi extends IxsaDexApi {

    public String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // Put even when null; HashMap then keeps the key with a null value.
        map.put("keywords", keywords);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.searchHint(parameterMap);
    }
}
