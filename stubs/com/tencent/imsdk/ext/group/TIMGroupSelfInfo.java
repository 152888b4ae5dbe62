/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

/**
 * The logged-in user's membership of a group: the member values plus how the user receives the
 * group's messages.
 */
public class TIMGroupSelfInfo extends TIMGroupMemberInfo {
    private final TIMGroupReceiveMessageOpt recvOpt;

    public TIMGroupSelfInfo(TIMGroupMemberInfo member, TIMGroupReceiveMessageOpt recvOpt) {
        super(member);
        this.recvOpt = recvOpt;
    }

    public TIMGroupReceiveMessageOpt getRecvOpt() {
        return recvOpt;
    }
}
