// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.SearchResult (the SDK is not served
// by a registry): the error code every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
