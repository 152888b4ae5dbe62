/*
 * Loads the user's phone and bound third-party accounts: getParameterMap builds a map holding only
 * the current user id, and getCall passes a given map to userBindInfo.
 */
package com.ixsadex.ixsadex.network.api.user;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The user's phone and the QQ, WeChat and Weibo accounts bound to him.
 */
public class UserBindInfoApi extends IxsaDexApi {

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.userBindInfo(parameterMap);
    }
}
