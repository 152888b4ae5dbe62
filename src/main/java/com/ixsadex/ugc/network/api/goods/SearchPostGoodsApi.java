/*
 * Builds the form fields for IUGCService.searchPostGoods. getParameterMap reads the stored user id
 * and the keywords field, and getCall passes that map to the service.
 */
package com.ixsadex.ugc.network.api.goods;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

public class SearchPostGoodsApi extends UGCBaseApi {
    public String keywords;


    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IUGCService service) {
        return service.searchPostGoods(parameterMap);
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", IxsaDexSPUtil.getUserId());
        // keywords should be set through setKeywords before the map is built; otherwise this key
        // maps to null.
        hashMap.put("keywords", keywords);

        return hashMap;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
