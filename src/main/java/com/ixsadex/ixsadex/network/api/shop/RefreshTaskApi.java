/*
 * Asks the server to replace one task: setTask_id names it, getParameterMap sends it with the
 * current user id, and getCall passes the map to refreshTask.
 */
package com.ixsadex.ixsadex.network.api.shop;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Swaps a task for another one, which the server returns.
 */
public class RefreshTaskApi extends IxsaDexApi {

    /**
     * Left unset, this stays 0 and 0 is sent; nothing here checks that an id was given.
     */
    public int task_id;

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("task_id", task_id);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.refreshTask(parameterMap);
    }
}
