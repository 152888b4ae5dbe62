/** Stand-in for Baidu Map SDK's PoiNearbySearchOption (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * A nearby search: keyword, centre, radius in metres (a hard limit when radiusLimit is true),
 * result detail (scope), and the page asked for (pageNum from 0, pageCapacity places a page).
 */
public class PoiNearbySearchOption {

    String keyword;
    LatLng location;
    int radius;
    boolean radiusLimit;
    int scope = 1;
    int pageNum;
    int pageCapacity = 10;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption radiusLimit(boolean radiusLimit) {
        this.radiusLimit = radiusLimit;
        return this;
    }

    public PoiNearbySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
