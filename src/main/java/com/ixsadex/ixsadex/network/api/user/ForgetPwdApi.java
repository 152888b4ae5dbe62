/*
 * Resets a password by SMS code: the three setters store the mobile number, the code and the new
 * password, getParameterMap sends them with the current user id, and getCall passes the map to
 * forgetPwd.
 */
package com.ixsadex.ixsadex.network.api.user;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Sets a new password with the SMS code sent to the mobile number.
 */
public class ForgetPwdApi extends IxsaDexApi {

    public String mobile;
    public String code;
    public String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // All three are put without null checks, so an unset value still appears as a key mapped
        // to null.
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.forgetPwd(parameterMap);
    }
}
