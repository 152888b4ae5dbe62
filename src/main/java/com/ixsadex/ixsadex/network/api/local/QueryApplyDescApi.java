/*
 * Builds the request for the apply conditions from the stored user id and an address id, and sends
 * it through queryApplyDesc.
 */
package com.ixsadex.ixsadex.network.api.local;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The conditions for applying as stationmaster of an address, each with whether the user meets it.
 */
public class QueryApplyDescApi extends IxsaDexApi {

    /**
     * Defaults to 0 and is always sent, so it must be set before the call.
     */
    public int address_id;

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("address_id", address_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.queryApplyDesc(parameterMap);
    }
}
