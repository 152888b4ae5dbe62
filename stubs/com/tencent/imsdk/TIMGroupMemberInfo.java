/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

import java.io.Serializable;

/**
 * A group member: user id, role (TIMGroupMemberRoleType), name card and mute end. Values handed
 * out are copies, so changing them changes nothing stored.
 */
public class TIMGroupMemberInfo implements Serializable {
    protected String user;
    protected int role = TIMGroupMemberRoleType.Normal;
    protected String nameCard = "";
    /** End of the member's mute, in seconds since the epoch; 0 when not muted. */
    protected long silenceUntil;

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    TIMGroupMemberInfo(String user, int role) {
        this.user = user;
        this.role = role;
    }

    protected TIMGroupMemberInfo(TIMGroupMemberInfo other) {
        this.user = other.user;
        this.role = other.role;
        this.nameCard = other.nameCard;
        this.silenceUntil = other.silenceUntil;
    }

    public String getUser() {
        return user;
    }

    public int getRole() {
        return role;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    /**
     * Seconds of mute left; 0 when the member may speak.
     */
    public long getSilenceSeconds() {
        return Math.max(0, silenceUntil - System.currentTimeMillis() / 1000);
    }

    TIMGroupMemberInfo copy() {
        return new TIMGroupMemberInfo(this);
    }
}
