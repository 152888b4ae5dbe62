/*
 * Requests one page of a user's follow list for viewed_user_id, with the signed-in user id read
 * when the map is built. Unless changed through the setters, type starts at 3 and page at 1.
 */
package com.ixsadex.im.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

public class UserFollowListApi extends IMApi {
    @Override public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("viewed_user_id", viewed_user_id);
        map.put("type", type);
        map.put("page", page);
        return map;
    }

    /**
     * 查看用户ID
     */
    public int viewed_user_id;
    /**
     * 查看类型
     */
    public int type = 3;

    /**
     * Pages start at 1 here, so an untouched request asks for the first page.
     */
    public int page = 1;


/**
 * setId writes viewed_user_id, the user whose list is shown, not the signed-in user.
 */
public void setId(int id) {
    this.viewed_user_id = id;
}

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.QueryUserFollow(parameterMap);
    }
}
