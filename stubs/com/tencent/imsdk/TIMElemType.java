/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * Kind of a message element.
 */
public enum TIMElemType {
    Invalid, Text, Image, Video, Custom, GroupTips
}
