/*
 * Builds the personal-info request: setId stores the viewed id, getParameterMap pairs it with the
 * stored user id, and getCall passes the map to the service's userInfo call.
 */
package com.ixsadex.ixsadex.network.api.user;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The personal info (nickname, head, id, sex, birthday, profile, labels) of viewed_user_id; 0
 * means the user himself.
 */
public class UserInfoApi extends IxsaDexApi {

    public int viewed_user_id;

    public void setId(int id) {
        this.viewed_user_id = id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // The 0 default is swapped for the stored id, so with stored id 57 an unset viewed_user_id
        // sends 57, while a set id of 12 sends 12.
        map.put("viewed_user_id", viewed_user_id == 0 ? IxsaDexSPUtil.getUserId() : viewed_user_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.userInfo(parameterMap);
    }
}
