/*
 * The request needs no input beyond the stored user id. That one key is the whole map passed to
 * groupPageList.
 */
package com.ixsadex.ixsadex.network.api.page;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The group pages the user manages.
 */
public class GroupPageListApi extends IxsaDexApi {

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.groupPageList(parameterMap);
    }
}
