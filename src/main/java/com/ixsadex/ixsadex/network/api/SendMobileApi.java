/*
 * Builds the SMS code request from the stored user id and the mobile number and sends it through
 * sendMobileCode.
 */
package com.ixsadex.ixsadex.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Asks the server to send an SMS verification code to a mobile number.
 */
public class SendMobileApi extends IxsaDexApi {

    public String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        // The number is put exactly as set, with no format check here; it is null if setMobile was
        // never called.
        map.put("mobile", mobile);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.sendMobileCode(parameterMap);
    }
}
