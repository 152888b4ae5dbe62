/*
 * Builds a region-limited discover feed request. It goes to the same findFeed endpoint as
 * FindFeedApi, with two extra location fields.
 */
package com.ixsadex.ixsadex.network.api.feed;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the discover feed limited to a region (location_id, a RegionEntity id; when 0, the
 * region named location, the located city).
 */
public class LocalFeedApi extends IxsaDexApi {

    public int page = 1;
    public int location_id;
    /**
     * Starts as an empty string rather than null, so the location key always carries text.
     */
    public String location = "";

    public void setPage(int page) {
        this.page = page;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("page", page);
        // Both location fields are always sent, whether or not they were set. For example,
        // location_id 0 together with location "X" sends both keys, and the server chooses the
        // region as the class comment describes.
        map.put("location_id", location_id);
        map.put("location", location);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.findFeed(parameterMap);
    }
}
