/** Stand-in for Baidu Map SDK's OnGetPoiSearchResultListener (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

/**
 * Receives the answers of a PoiSearch, on the main thread.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult poiResult);

    void onGetPoiDetailResult(PoiDetailResult poiDetailResult);

    void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult);

    void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult);
}
