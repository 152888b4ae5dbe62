/*
 * Requests one page of a target user's goods list, returned as List<GoodsEntity>. The target is
 * request_id, and no signed-in user id is added.
 */
package com.ixsadex.im.network.api.action;

import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

public class QueryUserGoodsApi extends IMApi {

    @Override public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("request_id", request_id);
        map.put("type", type);
        // page starts at 0 here, unlike UserFollowListApi where it starts at 1.
        map.put("page", page);
        return map;
    }

    /**
     * 当前页数
     */
    public int page;
    /**
     * 目标用户ID
     */
    public int request_id;
    /**
     * 类型
     */
    public int type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.QueryUserGoods(parameterMap);
    }
}
