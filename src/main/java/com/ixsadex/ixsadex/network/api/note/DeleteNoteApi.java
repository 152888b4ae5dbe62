/*
 * Builds the delete request from the stored user id and a note id, and sends it through
 * deleteNote.
 */
package com.ixsadex.ixsadex.network.api.note;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Deletes one of the user's own notes.
 */
public class DeleteNoteApi extends IxsaDexApi {

    /**
     * Defaults to 0 unless setDynamic_id is called, and is always sent.
     */
    public int dynamic_id;

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("dynamic_id", dynamic_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.deleteNote(parameterMap);
    }
}
