package com.ixsadex.ixsadex.network.api.feed;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the notes of a user, topic or page (request_id of the given type), newest first
 * (time 1) or hottest first (hot 1).
 */
public class DynamicFeedApi extends IxsaDexApi {

    public int page = 1;
    public int request_id;
    public int type;
    public int time;
    public int hot;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("page", page);
        map.put("request_id", request_id);
        map.put("type", type);
        // Sent only when set, as the im module's request to the same endpoint does.
        if (time == 1) {
            map.put("time", time);
        }
        if (hot == 1) {
            map.put("hot", hot);
        }
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.dynamicFeed(parameterMap);
    }
}
