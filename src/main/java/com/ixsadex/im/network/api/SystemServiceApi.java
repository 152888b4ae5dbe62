/*
 * Defines the system-message request: getParameterMap supplies the user id, and getCall passes it
 * to IIMService.getSystemService to build the Retrofit call.
 */
package com.ixsadex.im.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

/**系统消息 消息助手
 */
public class SystemServiceApi extends IMApi {

    /**
     * The request carries only the current user's id, read from IxsaDexSPUtil.
     */
    @Override
    public HashMap<String, Object> getParameterMap() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("userId", IxsaDexSPUtil.getUserId());
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> paramMap, IIMService httpService) {
        return httpService.getSystemService(paramMap);
    }
}
