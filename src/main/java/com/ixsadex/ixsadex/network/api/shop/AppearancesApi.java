/*
 * Pages through the shop parts of one kind: the caller sets type and page, getParameterMap sends
 * both with the current user id, and getCall hands the map to appearances.
 */
package com.ixsadex.ixsadex.network.api.shop;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the shop parts of a type (1 suit, 2 background, 3 roof, 4 awning, 5 window, 6 wall).
 */
public class AppearancesApi extends IxsaDexApi {

    /**
     * Defaults to 0, which is not among the listed kinds, and is sent as is; page starts at 1.
     */
    public int type;
    public int page = 1;

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("type", type);
        map.put("page", page);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.appearances(parameterMap);
    }
}
