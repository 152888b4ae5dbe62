/*
 * Pages through tag search results filtered by type. Callers set keywords, a page number and a
 * search type, and getParameterMap adds the user id and a fixed page size. getCall then forwards
 * the map to searchTagByType.
 */
package com.ixsadex.ugc.network.api.tag;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

public class SearchTagByTypeApi extends UGCBaseApi {

    public String keywords;
    public int pageNumber;
    public int searchType;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPage_number(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSearch_type(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("user_id", IxsaDexSPUtil.getUserId());
        infoMap.put("keywords", keywords);
        infoMap.put("search_type", searchType);
        // The page size is fixed at 10, so callers choose only which page they get, not how many
        // rows.
        infoMap.put("page_size", 10);
        // pageNumber stays 0 if setPage_number is never called.
        infoMap.put("page", pageNumber);
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        return service.searchTagByType(infoMap);
    }
}
