package com.ixsadex.ixsadex.network.api.user;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Pages through a follow list of viewed_user_id (as im's UserFollowListApi does); the app reads
 * the followed and the recommended entries. type defaults to 3 and page to 1.
 */
public class UserFollowListApi extends IxsaDexApi {

    /**
     * 查看用户ID
     */
    public int viewed_user_id;
    /**
     * 查看类型
     */
    public int type = 3;
    public int page = 1;

    /**
     * setId writes viewed_user_id.
     */
    public void setId(int id) {
        this.viewed_user_id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("viewed_user_id", viewed_user_id);
        map.put("type", type);
        map.put("page", page);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.userFollowList(parameterMap);
    }
}
