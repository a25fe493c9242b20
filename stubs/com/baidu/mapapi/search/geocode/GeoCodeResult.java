// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCodeResult; the project reads
// none of its own members.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
