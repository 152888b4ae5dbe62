/*
 * Sends the stored user id and the target id to the blacklist check endpoint. The target id is set
 * on the public field before ToHttp builds the map.
 */
package com.ixsadex.baselib.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.BaseServiceApi;
import com.ixsadex.baselib.network.IBaseService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Asks whether the logged-in user has blocked a user; the data is 1 when blocked.
 */
public class CheckBlackApi extends BaseServiceApi {

    /**
     * 被拉黑的用户ID
     */
    public String be_pulled_black;

    public void setBe_pulled_black(String be_pulled_black) {
        this.be_pulled_black = be_pulled_black;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        // The id is read at send time and is 0 when no user is logged in.
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("be_pulled_black", be_pulled_black);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IBaseService service) {
        // Declared as BaseResultEntity<Integer>, so the callback receives that envelope and finds
        // the flag in getData().
        return service.checkBlack(parameterMap);
    }
}
