/*
 * Holds the parts of one HTTP request as public mutable fields: URL, method name, headers, a
 * timeout, and a body given either as a parameter map or as a JSON string. Each constructor fills
 * one combination and leaves the other fields null, or 0 for timeOut, so readers must check which
 * body form is present.
 */
package cn.syvefen.android.net.winter.api;

import java.util.Map;

import okhttp3.Headers;

public class Request {
    public String url;
    public String method;
    public Map<String, Object> paramsMap;
    public String paramsJsonStr;
    public Headers headers;
    public long timeOut;

    public Request(String url, String method, Map<String, Object> paramsMap) {
        this.url = url;
        this.method = method;
        this.paramsMap = paramsMap;
    }

    public Request(String url, String method, Headers headers, Map<String, Object> paramsMap) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.paramsMap = paramsMap;
    }

    public Request(String url, String method, long timeOut, Headers headers, Map<String, Object> paramsMap) {
        this.url = url;
        this.timeOut = timeOut;
        this.method = method;
        this.headers = headers;
        this.paramsMap = paramsMap;
    }

    public Request(String url, String method, Headers headers, String paramsJsonStr) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.paramsJsonStr = paramsJsonStr;
    }

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
    }
}
