/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * Group notice element (joins, quits, changes). Only the server sends these, so the stand-in never
 * makes one; the type is here for IMEventListener.onGroupTipsEvent.
 */
public class TIMGroupTipsElem extends TIMElem {

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
