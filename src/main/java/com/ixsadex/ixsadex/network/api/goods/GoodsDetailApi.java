/*
 * Builds the goods detail request from the stored user id and a goods id, and sends it through
 * goodsDetail.
 */
package com.ixsadex.ixsadex.network.api.goods;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One goods item by its id.
 */
public class GoodsDetailApi extends IxsaDexApi {

    /**
     * Kept as a string and sent as set; it is null if setGoods_id was never called.
     */
    public String goods_id;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("goods_id", goods_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.goodsDetail(parameterMap);
    }
}
