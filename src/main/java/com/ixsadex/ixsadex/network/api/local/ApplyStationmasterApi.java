/*
 * Holds one of three endpoint paths and maps it to the matching service method. All three receive
 * the same parameters: user id, address id and reason.
 */
package com.ixsadex.ixsadex.network.api.local;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Sends a stationmaster request with its reason. The caller names the request by its path: apply,
 * remove (the default, used by the resignation screen) or appeal.
 */
public class ApplyStationmasterApi extends IxsaDexApi {

    /**
     * The switch in getCall compares url with these constants by string value. Any string other
     * than APPLY or APPEAL falls through to the remove call.
     */
    public static final String APPLY = "/api/v1/apply/stationmaster";
    public static final String REMOVE = "/api/v1/remove/stationmaster";
    public static final String APPEAL = "/api/v1/stationmaster/appeal/apply";

    public int address_id;
    public String reason;
    /**
     * Defaults to REMOVE, so a caller that never calls setUrl sends the resignation request.
     */
    public String url = REMOVE;

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("address_id", address_id);
        map.put("reason", reason);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        // For example, url APPEAL calls appealStationmaster, while "/api/v1/other" calls
        // removeStationmaster. A null url makes the string switch throw a NullPointerException.
        switch (url) {
            case APPLY:
                return service.applyStationmaster(parameterMap);
            case APPEAL:
                return service.appealStationmaster(parameterMap);
            default:
                return service.removeStationmaster(parameterMap);
        }
    }
}
