/*
 * Builds the bind-account request: the three setters fill account, real_name and type,
 * getParameterMap sends them with the stored user id, and getCall passes the map to the service's
 * walletBindAccount call.
 */
package com.ixsadex.ixsadex.network.api.wallet;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Binds a withdrawal account (type 1 = Alipay).
 */
public class WalletBindAccountApi extends IxsaDexApi {

    public String account;
    public String real_name;
    public int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Fields are read at this point, so setters must run first; any left unset go out as null
     * strings or type 0 rather than being dropped.
     */
    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("account", account);
        map.put("real_name", real_name);
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.walletBindAccount(parameterMap);
    }
}
