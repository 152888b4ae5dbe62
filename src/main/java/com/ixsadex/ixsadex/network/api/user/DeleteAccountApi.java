/*
 * Submits an account deletion request: setReason stores the reason, getParameterMap sends it with
 * the current user id, and getCall passes the map to deleteAccount.
 */
package com.ixsadex.ixsadex.network.api.user;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Applies for deleting the user's account, with the reason he gives.
 */
public class DeleteAccountApi extends IxsaDexApi {

    public String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // Put even when null, so the key is always present; the HashMap then holds a null value.
        map.put("reason", reason);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.deleteAccount(parameterMap);
    }
}
