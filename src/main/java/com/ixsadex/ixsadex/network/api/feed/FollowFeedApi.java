/*
 * Builds the following feed request from the stored user id, a page number and a follow_type
 * filter, and sends it through followFeed.
 */
package com.ixsadex.ixsadex.network.api.feed;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the following feed, filtered by follow_type (0 all, 3 users, 4 brands, 5 topics).
 */
public class FollowFeedApi extends IxsaDexApi {

    public int page = 1;
    /**
     * Defaults to 0, which means all followed kinds. Any other value is sent as set, with no check
     * against the listed codes.
     */
    public int follow_type = 0;

    public void setPage(int page) {
        this.page = page;
    }

    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("page", page);
        // Always sent, even at its default, so the server always receives an explicit filter.
        map.put("follow_type", follow_type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.followFeed(parameterMap);
    }
}
