/*
 * Only onNext is left to implement; errors go to the empty onError and are ignored.
 */
package com.talnodor.rxretrofit.interfaces;

/**
 * 只需处理成功结果时使用，失败默认忽略
 */
public abstract class SimpleHttpCallback<T> implements IHttpCallback<T> {

    @Override
    public void onError(int code, String message) {
    }
}
