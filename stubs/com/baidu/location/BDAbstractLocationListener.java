/** Stand-in for Baidu Location SDK's BDAbstractLocationListener (not served by the registry): only the members this app calls. */
package com.baidu.location;

/**
 * Receives the fixes of a LocationClient, on the main thread.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
