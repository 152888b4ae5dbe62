/*
 * Asks for a note's current audit status as an Integer, identified by group_id and note_id.
 */
package com.ixsadex.im.network.api.action;

import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

public class CheckAuditNoteApi extends IMApi {
    @Override public HashMap<String, Object> getParameterMap() {
        // No user_id is sent here, unlike AuditNoteApi, so only the group and note identify the
        // request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", group_id);
        map.put("note_id", note_id);
        return map;
    }

    public String group_id;
    public int note_id;

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.checkAuditNote(parameterMap);
    }
}
