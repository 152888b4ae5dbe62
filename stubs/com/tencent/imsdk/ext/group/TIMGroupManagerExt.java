/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * Group calls of the SDK's extension package; both go to TIMGroupManager, which keeps the groups.
 */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        TIMGroupManager.getInstance().inviteGroupMember(groupId, members, callBack);
    }

    public void reportGroupPendency(long timestamp, TIMCallBack callBack) {
        TIMGroupManager.getInstance().reportGroupPendency(timestamp, callBack);
    }
}
