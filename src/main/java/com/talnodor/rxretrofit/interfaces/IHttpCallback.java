/*
 * onNext gets the unwrapped data; onError gets a status code and a message.
 */
package com.talnodor.rxretrofit.interfaces;

/**
 * 请求结果回调
 */
public interface IHttpCallback<T> {

    void onNext(T t);

    void onError(int code, String message);
}
