/*
 * Pages through the goods of one category: callers set page and category_id, getParameterMap turns
 * them into request parameters together with the current user id, and getCall hands the map to
 * searchGoodsBySort.
 */
package com.ixsadex.ixsadex.network.api.search;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the goods of a category.
 */
public class SearchGoodsBySortApi extends IxsaDexApi {

    public int page = 1;
    public String category_id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("page", page);
        // A category_id left null is omitted, so the request then carries only user_id and page.
        if (category_id != null) {
            map.put("category_id", category_id);
        }
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.searchGoodsBySort(parameterMap);
    }
}
