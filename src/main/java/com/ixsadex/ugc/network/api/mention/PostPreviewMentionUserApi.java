package com.ixsadex.ugc.network.api.mention;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The users the stored user follows, to pick from when mentioning someone in a post.
 */
public class PostPreviewMentionUserApi extends UGCBaseApi {

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("user_id", IxsaDexSPUtil.getUserId());
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        return service.PostPreviewMentionUser(infoMap);
    }
}
