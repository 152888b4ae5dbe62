/*
 * Builds the local pages request from the stored user id and a page number, and sends it through
 * localPageList.
 */
package com.ixsadex.ixsadex.network.api.page;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the local pages (pages of places).
 */
public class LocalPageListApi extends IxsaDexApi {

    /**
     * Starts at 1; setPage replaces it, and any value is sent unchecked.
     */
    public int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("page", page);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.localPageList(parameterMap);
    }
}
