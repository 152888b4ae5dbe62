/*
 * Builds the request that searches for users to mention in a post preview. getParameterMap pairs
 * the keywords set through setKeywords with the stored user id. getCall passes the map it receives
 * to SearchPostPreviewMentionUser.
 */
package com.ixsadex.ugc.network.api.mention;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

public class SearchPostPreviewMentionUserApi extends UGCBaseApi {

    public String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("user_id", IxsaDexSPUtil.getUserId());
        // The map holds null here if setKeywords was never called.
        infoMap.put("keywords", keywords);
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        return service.SearchPostPreviewMentionUser(infoMap);
    }
}
