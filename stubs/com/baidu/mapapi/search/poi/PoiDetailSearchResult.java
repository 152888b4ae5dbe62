/** Stand-in for Baidu Map SDK's PoiDetailSearchResult (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

/**
 * Answer to a detail search; the code reads nothing from it.
 */
public class PoiDetailSearchResult {
}
