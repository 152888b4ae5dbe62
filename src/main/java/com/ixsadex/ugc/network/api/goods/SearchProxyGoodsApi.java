/*
 * Requests one page of goods through IUGCService.SearchProxyGoods. It sends user_id, page and
 * page_size as query parameters, in a map that getParameterMap builds fresh on each call.
 */
package com.ixsadex.ugc.network.api.goods;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

public class SearchProxyGoodsApi extends UGCBaseApi {
    /**
     * Defaults to 0 until setPage is called.
     */
    public int page;
    /**
     * Defaults to 10 and is sent under the key page_size. For example, setPage_size(20) makes the
     * next map carry page_size=20.
     */
    public int pageSize = 10;

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IUGCService service) {
        return service.SearchProxyGoods(parameterMap);
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", IxsaDexSPUtil.getUserId());
        hashMap.put("page", page);
        hashMap.put("page_size", pageSize);
        return hashMap;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int pageSize) {
        this.pageSize = pageSize;
    }
}
