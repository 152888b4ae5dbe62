/*
 * Loads the reservation links of one kind: setType picks the kind, getParameterMap sends it with
 * the current user id, and getCall passes the map to reservation.
 */
package com.ixsadex.ixsadex.network.api.sort;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The reservation links of a kind (1 hotel, 2 flight, 3 travel).
 */
public class ReservationApi extends IxsaDexApi {

    /**
     * Defaults to 0, which is not one of the listed kinds, and is sent as is when setType is never
     * called.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.reservation(parameterMap);
    }
}
