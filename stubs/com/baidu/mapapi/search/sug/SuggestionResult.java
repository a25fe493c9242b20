// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionResult: suggested places for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    /**
     * Starts empty here; the SDK fills this from its search service.
     */
    private List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;
        public String address;
    }
}
