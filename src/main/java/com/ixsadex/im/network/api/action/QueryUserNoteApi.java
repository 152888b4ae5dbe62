/*
 * Requests one page of a target user's notes through QueryDynamicFeed and gets a List<NoteEntity>.
 * Page, target and type are always sent, while the time and hot sort flags are sent only when set
 * to 1.
 */
package com.ixsadex.im.network.api.action;

import com.ixsadex.im.network.IIMService;
import com.ixsadex.im.network.IMApi;

import java.util.HashMap;

import retrofit2.Call;

public class QueryUserNoteApi extends IMApi {
    @Override public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("request_id", request_id);
        map.put("type", type);
        // Flags are left out rather than sent as 0. For example, setTime(1) with hot left at 0
        // yields page, request_id, type and time=1.
        if (time == 1) {
            map.put("time", time);
        }
        // Nothing stops time and hot both being 1, and then both keys are sent.
        if (hot == 1) {
            map.put("hot", hot);
        }
        return map;
    }

    /**
     * 当前页数
     */
    public int page;
    /**
     * 目标用户ID
     */
    public int request_id;
    /**
     * 类型
     */
    public int type;

    /**
     * 是否按时间排序 1：按时间，其他值不传
     */
    public int time;

    /**
     * 是否按热门排序 1：按热门，其他值不传
     */
    public int hot;

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override public Call getCall(HashMap<String, Object> parameterMap, IIMService iimService) {
        return iimService.QueryDynamicFeed(parameterMap);
    }
}
