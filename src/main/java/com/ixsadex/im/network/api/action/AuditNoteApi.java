/*
 * Sends an audit decision on a note in a group, together with the signed-in user id, and gets back
 * an AuditNoteEntity. group_id is a String while note_id and audit are ints, and all of them keep
 * their default values until their setters run.
 */
package com.ixsadex.im.network.api.action;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

public class AuditNoteApi extends IMApi {
    @Override public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("group_id", group_id);
        map.put("note_id", note_id);
        // audit defaults to 0 when setAudit is never called.
        map.put("audit", audit);
        return map;
    }

    public String group_id;
    public int note_id;
    public int audit;

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.auditNote(parameterMap);
    }




}
