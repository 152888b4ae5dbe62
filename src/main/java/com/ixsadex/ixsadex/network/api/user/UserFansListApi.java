/*
 * Pages through someone's fans: setId chooses whose, setPage chooses the page, getParameterMap
 * sends both with the current user id, and getCall passes the map to userFansList.
 */
package com.ixsadex.ixsadex.network.api.user;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the fans of viewed_user_id.
 */
public class UserFansListApi extends IxsaDexApi {

    public int viewed_user_id;
    public int page = 1;

    /**
     * Named setId but writes viewed_user_id, the user whose fans are listed; user_id stays the
     * current user.
     */
    public void setId(int id) {
        this.viewed_user_id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("viewed_user_id", viewed_user_id);
        map.put("page", page);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.userFansList(parameterMap);
    }
}
