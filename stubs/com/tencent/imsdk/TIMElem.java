/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * One part of a message.
 */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
