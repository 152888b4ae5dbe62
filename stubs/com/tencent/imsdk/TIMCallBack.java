/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * Result of a call that returns nothing. The stand-in calls it on the main thread.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
