// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearch (the SDK is not served
// by a registry; its search runs on Baidu's servers). Plain: it keeps the listener and sends no
// request, so no result is delivered on the JVM (the caller re-sends on an empty result).
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Answers whether the request was sent: never, here. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        return false;
    }
}
