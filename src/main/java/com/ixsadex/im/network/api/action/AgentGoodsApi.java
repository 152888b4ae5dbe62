/*
 * Asks the server to make the signed-in user an agent for the goods named by goods_id. The result
 * has no typed data. CheckGoodsAgentApi checks eligibility first through a separate call.
 */
package com.ixsadex.im.network.api.action;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

public class AgentGoodsApi extends IMApi {
    @Override public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        // goods_id is a String and stays null until setGoods_id is called.
        map.put("goods_id", goods_id);
        map.put("user_id", IxsaDexSPUtil.getUserId());
        return map;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String goods_id;

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.agentGoods(parameterMap);
    }
}
