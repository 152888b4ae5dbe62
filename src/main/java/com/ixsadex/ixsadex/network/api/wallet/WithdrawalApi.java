/*
 * Builds the withdrawal request: setters fill name, account and amount, getParameterMap sends them
 * with the stored user id, and getCall passes the map to the service's withdrawal call.
 */
package com.ixsadex.ixsadex.network.api.wallet;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Withdraws an amount of the balance to an account.
 */
public class WithdrawalApi extends IxsaDexApi {

    public String real_name;
    public String account;
    /**
     * Kept as a string and sent as given, with no parsing or range check here.
     */
    public String money;

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // No bound account leaves these unset; the server answers that case.
        if (real_name != null) {
            map.put("real_name", real_name);
        }
        if (account != null) {
            map.put("account", account);
        }
        // Unlike the two keys above, money is always put, so an unset amount is sent as a null
        // value.
        map.put("money", money);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.withdrawal(parameterMap);
    }
}
