/*
 * wrap returns the request it is given, unchanged.
 */
package cn.syvefen.android.net.sip.wraper;

import okhttp3.Request;

/**
 * 请求使用 SIP 请求封装器
 */
public class SIPRequestWraper {
    public static Request wrap(Request request) {
        return request;
    }
}
