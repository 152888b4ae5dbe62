/** Stand-in for Huawei HMS Agent's ConnectHandler (not served by the registry): only the members this app calls. */
package com.huawei.android.hms.agent.common.handler;

/**
 * Told the outcome of HMSAgent.connect: 0 is success.
 */
public interface ConnectHandler {

    void onConnect(int rst);
}
