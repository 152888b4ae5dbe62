package com.ixsadex.ixsadex.network.api.search;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of search results for keywords. The kind of result depends on type (2 notes, 3 pages,
 * 4 goods, 5 users, 6 topics), so each type is read through its own service method of the same
 * endpoint; any other type is read as notes.
 */
public class SearchApi extends IxsaDexApi {

    public String keywords;
    public int type;
    public int page = 1;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("keywords", keywords);
        map.put("type", type);
        map.put("page", page);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        switch (type) {
            case 3:
                return service.searchPage(parameterMap);
            case 4:
                return service.searchGoods(parameterMap);
            case 5:
                return service.searchUser(parameterMap);
            case 6:
                return service.searchTopic(parameterMap);
            default:
                return service.searchDynamic(parameterMap);
        }
    }
}
