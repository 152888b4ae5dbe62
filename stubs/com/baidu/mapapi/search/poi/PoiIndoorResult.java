/** Stand-in for Baidu Map SDK's PoiIndoorResult (not served by the registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

/**
 * Result type of the indoor search; the code only names it in its listener.
 */
public class PoiIndoorResult {
}
