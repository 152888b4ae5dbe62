package com.ixsadex.ixsadex.network.api.goods;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * One page of the notes that name a goods item. Pages start at 1; an empty page is the end.
 */
public class NoteByGoodsApi extends IxsaDexApi {

    public String goods_id;
    public int page;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("goods_id", goods_id);
        map.put("page", page);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.noteByGoods(parameterMap);
    }
}
