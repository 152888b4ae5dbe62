/** Stand-in for Baidu Map SDK's LatLng (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.model;

/**
 * A point given by latitude and longitude, in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
