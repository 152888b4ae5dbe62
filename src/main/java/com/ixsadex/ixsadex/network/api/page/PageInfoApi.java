/*
 * Builds the group page header request from the stored user id, the page's id and its type, and
 * sends it through pageInfo.
 */
package com.ixsadex.ixsadex.network.api.page;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The header of a group page: type 4 a location page, 6 a hobby page (the page types of
 * InterestPageEntity).
 */
public class PageInfoApi extends IxsaDexApi {

    public int request_id;
    /**
     * Sent as set, with no check. It defaults to 0, which is neither page type, so callers must
     * set it to 4 or 6.
     */
    public int type;

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("request_id", request_id);
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.pageInfo(parameterMap);
    }
}
