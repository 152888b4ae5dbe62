/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * Hears that the IM server ended the logged-in user's session. The stand-in calls it on the main
 * thread.
 */
public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
