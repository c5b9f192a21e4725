/* Stand-in for the Baidu map SDK's GeoCodeResult: the reply to an address lookup, which the app never starts; only its type is used. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    GeoCodeResult() {
    }
}
