/*
 * Builds the share count request from the stored user id and the note id, and sends it through
 * noteShareNumber.
 */
package com.ixsadex.ixsadex.network.api.note;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Reports that a note was shared, so the server counts it.
 */
public class NoteShareNumberApi extends IxsaDexApi {

    public int node_id;

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // The key here is node_id, not dynamic_id as in the other note requests; the note's id
        // goes under it.
        map.put("node_id", node_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.noteShareNumber(parameterMap);
    }
}
