/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * Roles of a group member, as the int values that TIMGroupMemberInfo.getRole returns.
 */
public class TIMGroupMemberRoleType {
    public static final int Normal = 200;
    public static final int Admin = 300;
    public static final int Owner = 400;
}
