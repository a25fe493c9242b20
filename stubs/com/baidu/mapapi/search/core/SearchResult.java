// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.SearchResult (the SDK is not served by a
// registry): the result code of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        AMBIGUOUS_ROURE_ADDR,
        NOT_SUPPORT_BUS,
        NOT_SUPPORT_BUS_2CITY,
        ST_EN_TOO_NEAR,
        KEY_ERROR,
        NETWORK_ERROR,
        NETWORK_TIME_OUT,
        PERMISSION_UNFINISHED,
        SEARCH_SERVER_INTERNAL_ERROR
    }
}
