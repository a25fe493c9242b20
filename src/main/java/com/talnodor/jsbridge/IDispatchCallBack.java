/*
 * Receives the JSCallData result of one bridge call.
 */
package com.talnodor.jsbridge;

import com.talnodor.jsbridge.factory.JSCallData;

/**
 * H5 与原生互相调用的结果回调
 */
public interface IDispatchCallBack {

    void onCallBack(JSCallData data);
}
