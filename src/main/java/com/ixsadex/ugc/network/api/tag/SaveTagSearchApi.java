/*
 * Records a tag search for the current user. The three setters store keywords, a search type and a
 * label id, and getParameterMap sends them together with the stored user id. getCall forwards the
 * map it receives to saveTagSearch.
 */
package com.ixsadex.ugc.network.api.tag;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

public class SaveTagSearchApi extends UGCBaseApi {

    public String keywords;
    public int searchType;
    public String labelId;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLabel_id(String labelId) {
        this.labelId = labelId;
    }

    public void setSearch_type(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("keywords", keywords);
        // searchType goes out under the key "type", whereas SearchTagByTypeApi uses "search_type".
        infoMap.put("type", searchType);
        infoMap.put("user_id", IxsaDexSPUtil.getUserId());
        infoMap.put("label_id", labelId);
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        return service.saveTagSearch(infoMap);
    }
}
