package com.ixsadex.im.network.api.action;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * @des 判断商品是否能被代言
 */
public class CheckGoodsAgentApi extends IMApi {
    /**
     * The response data is a Boolean. The user id comes from IxsaDexSPUtil when the map is built,
     * alongside the goods_id set by the caller.
     */
    @Override public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("goods_id", goods_id);
        return map;
    }

    public String goods_id;
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.checkGoodsAgent(parameterMap);
    }


}
