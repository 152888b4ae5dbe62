/*
 * Loads child regions for the city picker: setRegion_id chooses the parent, getParameterMap sends
 * it with the current user id, and getCall passes the map to regionList.
 */
package com.ixsadex.ixsadex.network.api.setting;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The regions under a region (the city list of the city picker).
 */
public class RegisterApi extends IxsaDexApi {

    /**
     * Left unset, this is 0, and 0 is sent as region_id.
     */
    public int region_id;

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("region_id", region_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.regionList(parameterMap);
    }
}
