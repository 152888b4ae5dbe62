/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * A user's profile as far as the stand-in knows it: the identifier.
 */
public class TIMUserProfile {
    private final String identifier;

    public TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Empty: nicknames are kept on the server. */
    public String getNickName() {
        return "";
    }

    /** Empty: avatars are kept on the server. */
    public String getFaceUrl() {
        return "";
    }
}
