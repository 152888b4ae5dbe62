package com.ixsadex.im.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Fetches system messages for the user id held by IxsaDexSPUtil. type stays 0 unless setType is
 * called.
 */
public class QuerySystemMsgApi extends IMApi {
    @Override public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("type", type);
        return map;
    }

    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.querySystemMsg(parameterMap);
    }
}
