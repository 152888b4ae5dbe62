/*
 * Saves the shop's chosen parts: each of the six setters stores one part id, getParameterMap adds
 * user_id and then only the ids that are not 0, and getCall passes the map to saveAppearances. An
 * instance on which no setter was called sends user_id alone.
 */
package com.ixsadex.ixsadex.network.api.shop;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Saves the shop's look: the chosen part of each kind. A part left at 0 is not sent and stays as
 * it was.
 */
public class SaveAppearancesApi extends IxsaDexApi {

    public int suit_id;
    public int background_id;
    public int roof_id;
    public int awning_id;
    public int window_id;
    public int wall_id;

    public void setSuit_id(int suit_id) {
        this.suit_id = suit_id;
    }

    public void setBackground_id(int background_id) {
        this.background_id = background_id;
    }

    public void setRoof_id(int roof_id) {
        this.roof_id = roof_id;
    }

    public void setAwning_id(int awning_id) {
        this.awning_id = awning_id;
    }

    public void setWindow_id(int window_id) {
        this.window_id = window_id;
    }

    public void setWall_id(int wall_id) {
        this.wall_id = wall_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        putPart(map, "suit_id", suit_id);
        putPart(map, "background_id", background_id);
        putPart(map, "roof_id", roof_id);
        putPart(map, "awning_id", awning_id);
        putPart(map, "window_id", window_id);
        putPart(map, "wall_id", wall_id);
        return map;
    }

    /**
     * Because 0 doubles as "not chosen", a part id of 0 can never be sent; with only roof_id set
     * to 7, the map holds user_id and roof_id. Negative ids pass the check and are sent.
     */
    private static void putPart(HashMap<String, Object> map, String key, int id) {
        if (id != 0) {
            map.put(key, id);
        }
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.saveAppearances(parameterMap);
    }
}
