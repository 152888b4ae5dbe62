/*
 * Builds the brand page request from the stored user id and the brand's id, and sends it through
 * brandPageInfo.
 */
package com.ixsadex.ixsadex.network.api.page;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The header and goods of a brand page; request_id is the brand's user id.
 */
public class BrandPageInfoApi extends IxsaDexApi {

    public int request_id;

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // Sent under request_id, while user_id carries the viewer. The two can differ, or be equal
        // when users view their own brand.
        map.put("request_id", request_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.brandPageInfo(parameterMap);
    }
}
