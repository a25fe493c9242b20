// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder (the SDK is not served by
// a registry; its search runs on Baidu's servers). Plain: it keeps the listener and sends no request,
// so no result is delivered on the JVM (the callers retry on an error result, without limit).
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers whether the request was sent: never, here. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        return false;
    }
}
