/*
 * Requests background music and sticker data. setRequest_type stores an int that getParameterMap
 * sends as request_type, and getCall forwards the map it receives to getBGMandSticker.
 */
package com.ixsadex.ugc.network.api.post;

import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.util.HashMap;

import retrofit2.Call;

public class QueryBGMandStickerApi extends UGCBaseApi {

    /**
     * Stays 0 when setRequest_type is never called.
     */
    public int type;

    public void setRequest_type(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("request_type", type);
        return infoMap;
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        return service.getBGMandSticker(infoMap);
    }
}
