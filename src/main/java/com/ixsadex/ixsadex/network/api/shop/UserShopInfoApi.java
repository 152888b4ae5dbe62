package com.ixsadex.ixsadex.network.api.shop;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The user's shop: name, head, level, experience and the parts the shop wears now.
 */
public class UserShopInfoApi extends IxsaDexApi {

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.userShopInfo(parameterMap);
    }
}
