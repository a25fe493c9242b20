/*
 * success() is the branch point for both HttpSubscriber and DataCheckFunction.
 */
package com.talnodor.rxretrofit.interfaces;

/**
 * 接口返回的统一结构：状态码、提示和数据
 */
public interface IHttpResult<T> {

    int getCode();

    T getData();

    String getMsg();

    /** 状态码是否表示成功 */
    boolean success();
}
