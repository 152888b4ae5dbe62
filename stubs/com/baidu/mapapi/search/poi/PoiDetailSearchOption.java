/** Stand-in for Baidu Map SDK's PoiDetailSearchOption (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

/**
 * Which places a detail search asks for, by id (several ids separated by commas).
 */
public class PoiDetailSearchOption {

    String poiUids;

    public PoiDetailSearchOption poiUids(String poiUids) {
        this.poiUids = poiUids;
        return this;
    }
}
