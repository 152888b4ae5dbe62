/*
 * Sends the stored user id, the target id, the current follow state and the business type to the
 * follow endpoint. Callers set the fields, then call ToHttp.
 */
package com.ixsadex.baselib.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.BaseServiceApi;
import com.ixsadex.baselib.network.IBaseService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Follows or unfollows a user (type 3), brand (4), topic (5) or group page (7). is_follow is the
 * current state: true asks to unfollow, false to follow.
 */
public class FollowApi extends BaseServiceApi {

    /**
     * 关注业务ID
     */
    public String follow_id;
    /**
     * 当前是否已关注
     */
    public boolean follow;
    /**
     * 关注业务类型
     */
    public int type;

    /**
     * Stores the decimal text, so setFollow_id(42) and setFollow_id("42") send the same parameter.
     */
    public void setFollow_id(int follow_id) {
        this.follow_id = String.valueOf(follow_id);
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("follow_id", follow_id);
        // Sent as a number: true, meaning already followed, becomes 1, and false becomes 0.
        map.put("is_follow", follow ? 1 : 0);
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IBaseService service) {
        // The map is sent as query parameters of the POST.
        return service.follow(parameterMap);
    }
}
