/** Stand-in for Huawei HMS Agent's GetTokenHandler (not served by the registry): only the members this app calls. */
package com.huawei.android.hms.agent.push.handler;

/**
 * Told the outcome of a token request: 0 is success.
 */
public interface GetTokenHandler {

    void onResult(int rtnCode);
}
