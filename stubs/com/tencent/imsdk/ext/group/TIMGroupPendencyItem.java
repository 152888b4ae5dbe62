/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import java.io.Serializable;

/**
 * An application to join a group, waiting for its owner or an admin: group, applicant, message
 * and time (seconds).
 */
public class TIMGroupPendencyItem implements Serializable {
    private final String groupId;
    private final String fromUser;
    private final String requestMsg;
    private final long addTime;

    public TIMGroupPendencyItem(String groupId, String fromUser, String requestMsg, long addTime) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.requestMsg = requestMsg;
        this.addTime = addTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public long getAddTime() {
        return addTime;
    }

    /**
     * Approves the application (msg is the answer to the applicant, which is not kept); see
     * TIMGroupManager.acceptPendency.
     */
    public void accept(String msg, TIMCallBack callBack) {
        TIMGroupManager.getInstance().acceptPendency(this, callBack);
    }
}
