/** Stand-in for Baidu Map SDK's PoiResult (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * One page of places: the places and the number of pages in all.
 */
public class PoiResult {

    private final List<PoiInfo> allPoi;
    private final int totalPageNum;

    PoiResult(List<PoiInfo> allPoi, int totalPageNum) {
        this.allPoi = allPoi;
        this.totalPageNum = totalPageNum;
    }

    /**
     * The places of this page, or null when there are none.
     */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }
}
