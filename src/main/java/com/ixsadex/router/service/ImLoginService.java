package com.ixsadex.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * IM login as a service that other modules look up through ARouter by this interface, without
 * depending on the IM module.
 */
public interface ImLoginService extends IProvider {

    /**
     * Logs the user in to IM with the signature the server issued at app login; on success
     * "IM_LOGIN_SUCCESS" is posted on EventBus.
     */
    void login(String userId, String userSig);
}
