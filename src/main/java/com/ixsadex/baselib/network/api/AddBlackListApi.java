/*
 * Builds the parameter map for the blacklist endpoint from the stored user id and the two public
 * fields. The caller sets these fields before calling ToHttp, which reads them through
 * getParameterMap.
 */
package com.ixsadex.baselib.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.BaseServiceApi;
import com.ixsadex.baselib.network.IBaseService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Blocks (type 1) or unblocks (type 0) a user for the logged-in user.
 */
public class AddBlackListApi extends BaseServiceApi {

    /**
     * 被拉黑的用户ID
     */
    public String be_pulled_black;
    /**
     * 1 拉黑，0 取消拉黑
     */
    public int type;

    public void setBe_pulled_black(String be_pulled_black) {
        this.be_pulled_black = be_pulled_black;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        // Read from storage when the request is built, so 0 is sent if no user is logged in.
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("be_pulled_black", be_pulled_black);
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IBaseService service) {
        // IBaseService declares this map as @QueryMap, so the entries go out as query parameters
        // of the POST.
        return service.addBlackList(parameterMap);
    }
}
