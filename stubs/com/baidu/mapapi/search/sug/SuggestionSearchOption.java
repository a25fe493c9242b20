// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearchOption.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps keyword, city and location; the SDK's option also has citylimit.
 */
public class SuggestionSearchOption {
    private String keyword;
    private String city;
    private LatLng location;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
