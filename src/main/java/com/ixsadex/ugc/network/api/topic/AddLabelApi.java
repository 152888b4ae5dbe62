/*
 * Creates a label for the current user. setLabel_name stores the name, getParameterMap sends it
 * with the user id and a fixed type, and getCall forwards the map to addLabel.
 */
package com.ixsadex.ugc.network.api.topic;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

public class AddLabelApi extends UGCBaseApi {
    public String labelName;

    public void setLabel_name(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("user_id", IxsaDexSPUtil.getUserId());
        infoMap.put("label_name", labelName);
        // The type is always 3 here; callers have no setter to change it.
        infoMap.put("type", 3);
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        return service.addLabel(infoMap);
    }
}
