// Stand-in for the Baidu map SDK's com.baidu.mapapi.common.BaiduMapSDKException (not served by a
// registry).
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
