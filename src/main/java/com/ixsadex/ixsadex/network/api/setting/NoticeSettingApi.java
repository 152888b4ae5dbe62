/*
 * Reads or changes notification settings through one endpoint: is_edit picks the mode, and method
 * with setting_status describe the switch to make. getParameterMap always sends user_id and
 * is_edit, and getCall passes the map to noticeSetting.
 */
package com.ixsadex.ixsadex.network.api.setting;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Reads the user's settings (is_edit "0") or switches one of them (is_edit "1": method names the
 * setting, setting_status is 1 on or 0 off).
 */
public class NoticeSettingApi extends IxsaDexApi {

    public String is_edit = "0";
    public int setting_status;
    public String method;

    public void setIs_edit(String is_edit) {
        this.is_edit = is_edit;
    }

    public void setSetting_status(int setting_status) {
        this.setting_status = setting_status;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("is_edit", is_edit);
        // method gates both extra keys: while method is null, setting_status is dropped even if it
        // was set, so a read request stays at user_id plus is_edit.
        if (method != null) {
            map.put("method", method);
            map.put("setting_status", setting_status);
        }
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.noticeSetting(parameterMap);
    }
}
